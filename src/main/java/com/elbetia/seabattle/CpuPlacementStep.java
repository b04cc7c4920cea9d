package com.elbetia.seabattle;

import java.util.Random;

/**
 * One background attempt at placing computer ship placingShip; onFinished then either queues
 * another attempt or commits the whole board.
 */
final class CpuPlacementStep implements BackgroundStep {
	private MultiPlayerActivity activity;
	private boolean waiting;

	CpuPlacementStep(MultiPlayerActivity activity) {
		this.activity = activity;
		this.waiting=false;
	}

	@Override
	public final void runInBackground() {
		// Does nothing when there is no engine or engine.d() is menuScene, so a step queued
		// before an abort leaves the placement state as it was.
		if(activity.engine==null || activity.engine.d()==activity.menuScene)
		{
			return;
		}
		
		activity.cpuBusy=true;
		// An index outside 0..timeLimit-1 skips the attempt, and waiting keeps its last value,
		// which starts out false.
		if(activity.placingShip >= 0 && activity.placingShip < GameStrings.timeLimit)
		{
			activity.cpuBusy=true;
			
			//random row
			activity.cpuShipRow[activity.placingShip]=activity.randomCell();
			//random column
			activity.cpuShipColumn[activity.placingShip]=activity.randomCell();

			//determine if the position is valid
			activity.validCellCount = 0; //reset validity counter
			// nextInt(2) gives 0 or 1; 0 takes the branch that sets direction 1, and 1 takes the
			// branch that sets direction 0.
			activity.random = new Random();
			//random orientation
			activity.randomDirection = activity.random.nextInt(2);
			
			//execute validity subroutine
			if(activity.randomDirection==0)
			{
				//set ship direction
				activity.cpuShipDirection[activity.placingShip]=1;
				// The spot is accepted only when validCellCount ends equal to this ship's length,
				// e.g. 3 for a 3-cell ship; on failure both branches set the direction back to 0.
				activity.countFreeCells(activity.cpuShipRow[activity.placingShip], activity.cpuShipColumn[activity.placingShip], activity.shipSizes[activity.placingShip], 1);

				if(activity.validCellCount == activity.shipSizes[activity.placingShip])
				{
					if(activity.cpuShipSprites[activity.placingShip]!=null && activity.cpuShipSprites[activity.placingShip].y()==false)
					{
						activity.cpuShipSprites[activity.placingShip].c(true);
					}
				}
				else
				{
					//invalid position, reset
					activity.cpuShipDirection[activity.placingShip]=0;
				}
				// Whether to retry is decided here and read in onFinished on the UI thread.
				waiting=activity.needsNewPlacement(true);
			}
			else
			{
				//set ship direction
				activity.cpuShipDirection[activity.placingShip]=0;
				activity.countFreeCells(activity.cpuShipRow[activity.placingShip], activity.cpuShipColumn[activity.placingShip], activity.shipSizes[activity.placingShip], 0);
				if(activity.validCellCount == activity.shipSizes[activity.placingShip])
				{
					if(activity.cpuShipSprites[activity.placingShip]!=null && activity.cpuShipSprites[activity.placingShip].y()==true)
					{
						activity.cpuShipSprites[activity.placingShip].c(false);
					}
				}
				else
				{
					//invalid position, reset
					activity.cpuShipDirection[activity.placingShip]=0;
				}
				waiting=activity.needsNewPlacement(true);
			}
		}
	}

	@Override
	public final void onFinished() {
		// Same abort guard as runInBackground, because the scene can change between the two calls.
		if(activity.engine==null || activity.engine.d()==activity.menuScene)
		{
			return;
		}
		
		if(waiting)
		{
			//try the placement again
			activity.startCpuPlacement();
		}
		else
		{
			// Every ship is placed, and the grid and sprites refreshed, only after
			// needsNewPlacement reports no retry is needed.
			for(int g = 0; g < GameStrings.timeLimit; g++)
			{
				activity.placeCpuShip(g, activity.cpuShipRow[g], activity.cpuShipColumn[g]);

				activity.updatePlacementGrid();
				activity.updatePlacementSprites();
				
			}//end loop for each ship
			
			if(activity.placingCpuBoards==true)
			{
				
				// Each finished board fills row savedPlacementCount of the saved arrays, so they
				// need timeLimit rows; the last board is applied only once savedPlacementCount
				// reaches timeLimit.
				if(activity.savedPlacementCount < GameStrings.timeLimit)
				{	
					//save this placement
					for(int s = 0; s < GameStrings.timeLimit; s++)
					{
						activity.savedColumns[activity.savedPlacementCount][s] = activity.cpuShipColumn[s];
						activity.savedRows[activity.savedPlacementCount][s] = activity.cpuShipRow[s];
						activity.savedDirections[activity.savedPlacementCount][s] = activity.cpuShipDirection[s];
					}
					activity.savedPlacementCount++;
					activity.placingCpuBoards = true;
					activity.placingShip = 0; //reset counter to zero
					activity.submittedBlocks = 0; //reset block submit counter
					activity.startCpuPlacement(); //place the next board
				}
				else
				{
					//all placements done
					activity.placingCpuBoards=false;
					// Bounds come from shipGroupGrid, so cpuPlacementGrid must be at least as large in
					// both dimensions.
					for(int i2 = 0; i2 < activity.shipGrids.shipGroupGrid.length; i2++)
					{
						for(int i3 = 0;  i3 < activity.shipGrids.shipGroupGrid[i2].length; i3++)
						{
							activity.shipGrids.shipGroupGrid[i2][i3]=activity.cpuPlacementGrid[i2][i3];
						}
					}
					
					// Bounds come from enemyShipColumn, so the cpuShip arrays must be at least
					// that long.
					for(int i2 = 0; i2 < activity.enemyShipColumn.length; i2++)
					{
						activity.enemyShipColumn[i2]=activity.cpuShipColumn[i2];//store column
						activity.enemyShipRow[i2]=activity.cpuShipRow[i2];//store row
						activity.enemyShipDirection[i2]=activity.cpuShipDirection[i2];//store ship direction
					}
					
					activity.applyCpuPlacement();
						
					activity.placingShip = 0; //reset counter to zero
					activity.submittedBlocks = 0; //reset block submit counter
					activity.prepareBattle();
					
					activity.closeMenus();
					activity.statusText.a("");
					activity.gameMenu.a(true);
					
					//if offline game
					if(activity.connectionMode.equals("offline"))
					{
						activity.gameMenu.a(false);
					}
					//begin game
					activity.engine.a(activity.gameScene);
				}
			}
		}
	}
	}
