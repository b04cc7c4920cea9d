package com.elbetia.seabattle;

/**
 * Runs for ship shipIndex on the computer grid and does nothing until no cell of that ship has
 * secondBoardCells c() false.
 */
final class PlayerSunkReveal implements Runnable {
	private MultiPlayerActivity activity;
	private final int shipIndex;

	PlayerSunkReveal(MultiPlayerActivity activity, final int number) {
		this.activity = activity;
		this.shipIndex = number;
	}

	@Override
	public final void run() {
		//search for any unhit position of the ship
		for(int r = 0; r < activity.secondBoardCells.length; r++)
		{
			// The inner bound is taken from row shipIndex, so all rows are assumed to be the same
			// length.
			for(int c = 0; c < activity.secondBoardCells[shipIndex].length; c++)
			{
				if(activity.shipGrids.shipGroupGrid[r][c]==shipIndex && activity.secondBoardCells[r][c].c() == false)
				{
					return;
				}
			}
		}
		
		//ship is sunk: mark it and the cells around it
		if(!activity.muted && activity.soundOn)
		{
			if(activity.sinkSound!=null)
			{
				activity.sinkSound.d();
			}
		}
		if(activity.connectionMode.equals("online"))
		{
			if(!activity.currentTurn.equals("player"))
			{
				activity.animState = "shout";
			}
		}
		if(!activity.muted)
		{
			activity.vibrator.vibrate(activity.vibratePattern, -1);
		}
		activity.opponentShipIcons[shipIndex].e(0.8f);
		activity.opponentShipIcons[shipIndex].a(true);
		// Every call that gets past the check adds one, so it must run only once per sunk ship.
		activity.playerSunkCount++; //increase player sunk ship count
		// Direction 0 marks rows row-1..row+1 and columns column-1..column+length; e.g. a 3-cell
		// ship at 4,2 covers rows 3-5 and columns 1-5.
		if(activity.enemyShipDirection[shipIndex]==0)
		{
			int row = activity.enemyShipRow[shipIndex];
			int column = activity.enemyShipColumn[shipIndex];

			for(int r = row-1; r < row+2; r++)
			{
				for(int c = column-1; c <= column+activity.shipSizes[shipIndex]; c++)
				{
					// Both indices are checked against the row count, so the grid is treated as
					// square, and border cells outside it are skipped.
					if(r >=0 && r < activity.secondBoardCells.length && c >= 0 && c < activity.secondBoardCells.length)
					{
						if(activity.secondBoardCells[r][c]!=null)
						{
							activity.secondBoardCells[r][c].a(true);
							if(activity.secondBoardCells[r][c].C()>0)
							{
								activity.secondBoardCells[r][c].a(1);
								activity.secondBoardSunkMarks[r][c].a(true);
							}
						}
					}//end if
				}//end for each column
			}//end for each row
		}
		else
		{
			int row = activity.enemyShipRow[shipIndex];
			int column = activity.enemyShipColumn[shipIndex];

			// Any other direction marks rows row-1..row+length and columns column-1..column+1.
			for(int r = row-1; r <= row+activity.shipSizes[shipIndex]; r++)
			{
				for(int c = column-1; c < column+2; c++)
				{
					if(r >=0 && r < activity.secondBoardCells.length && c >= 0 && c < activity.secondBoardCells.length)
					{
						if(activity.secondBoardCells[r][c]!=null)
						{
							activity.secondBoardCells[r][c].a(true);
							if(activity.secondBoardCells[r][c].C()>0)
							{
								activity.secondBoardCells[r][c].a(1);
								activity.secondBoardSunkMarks[r][c].a(true);
							}
						}
					}//end if
				}//end for each column
			}//end for each row
		}

		// >= means any extra increments still end the game, and gameOverShown stops endGame from
		// repeating.
		if(activity.playerSunkCount >= GameStrings.timeLimit)
		{
			if(!activity.gameOverShown)
			{
				activity.winner = "player";
				activity.gameFinished = true;
				activity.endGame();
			}
		}
	}}
