/*
 * Reacts to a possible sinking of ship shipIndex on the first board. It returns early while any
 * cell that shipGrids.shipIndexGrid marks for that ship still has c() false; otherwise it gives
 * feedback, marks the ship icon, counts the sink, walks the border around the ship and ends the
 * game for the computer at GameStrings.timeLimit sinks.
 */
package com.elbetia.seabattle;

final class ComputerSunkReveal implements Runnable {
	private MultiPlayerActivity activity;
	private final int shipIndex;

	ComputerSunkReveal(MultiPlayerActivity activity, final int number) {
		this.activity = activity;
		this.shipIndex = number;
	}

	@Override
	public final void run() {
		//search for any unhit position for the number
		for(int r = 0; r < activity.firstBoardCells.length; r++)
		{
			for(int c = 0; c < activity.firstBoardCells[shipIndex].length; c++)
			{
				if(activity.shipGrids.shipIndexGrid[r][c]==shipIndex && activity.firstBoardCells[r][c].c() == false)
				{
					return;
				}
			}
		}

		//ship is sunk: mark it and the cells around it
		if(!activity.currentTurn.equals("player"))
		{
			activity.animState = "shout";
		}
		// Vibration depends only on muted, while the sink sound also needs soundOn and a non-null
		// sinkSound.
		if(!activity.muted)
		{
			activity.vibrator.vibrate(activity.vibratePattern, -1);
		}
		if(!activity.muted && activity.soundOn)
		{
			if(activity.sinkSound!=null)
			{
				activity.sinkSound.d();
			}
		}
		activity.playerShipIcons[shipIndex].a(true);
		activity.computerSunkCount++; //increase computer sunk ship count

		if(activity.shipRotations[shipIndex]==0)
		{
			//horizontal
			int row = activity.shipRows[shipIndex];
			int column = activity.shipColumns[shipIndex];

			// Rows row-1..row+1 and columns column-1..column+size cover the ship plus a one-cell
			// border; e.g. row 2, column 3, size 3 visits rows 1-3 and columns 2-6.
			for(int r = row-1; r < row+2; r++)
			{
				for(int c = column-1; c <= column+activity.shipSizes[shipIndex]; c++)
				{
					if(r >=0 && r < activity.firstBoardCells.length && c >= 0 && c < activity.firstBoardCells.length)
					{
						if(activity.firstBoardCells[r][c]!=null)
						{
							activity.firstBoardCells[r][c].a(true);
							if(activity.firstBoardCells[r][c].C()>0)
							{
								activity.firstBoardCells[r][c].a(1);
								activity.firstBoardSunkMarks[r][c].a(true);
							}
						}
					}//end if
				}//end for each column
			}//end for each row
		}
		else
		{
			//vertical
			int row = activity.shipRows[shipIndex];
			int column = activity.shipColumns[shipIndex];

			// Vertical mirror: row 4, column 0, size 2 visits rows 3-6 and columns -1..1, skipping
			// -1.
			for(int r = row-1; r <= row+activity.shipSizes[shipIndex]; r++)
			{
				for(int c = column-1; c < column+2; c++)
				{
					if(r >=0 && r < activity.firstBoardCells.length && c >= 0 && c < activity.firstBoardCells.length)
					{
						if(activity.firstBoardCells[r][c]!=null)
						{
							activity.firstBoardCells[r][c].a(true);
							if(activity.firstBoardCells[r][c].C()>0)
							{
								activity.firstBoardCells[r][c].a(1);
								activity.firstBoardSunkMarks[r][c].a(true);
							}
						}
					}//end if
				}//end for each column
			}//end for each row
		}

		// With >=, a count that passes the limit still ends the game, and the end runs only while
		// gameOverShown is false.
		if(activity.computerSunkCount >= GameStrings.timeLimit)
		{
			if(!activity.gameOverShown)
			{
				activity.winner = "computer";
				activity.gameFinished = true;
				activity.endGame();
			}
		}
	}}
