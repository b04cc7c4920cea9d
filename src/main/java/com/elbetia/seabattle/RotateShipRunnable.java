/*
 * Runnable that applies a rotation and re-places a ship at the grid cell under a touch point. It
 * scans gridCells row by row for the first cell containing touchX,touchY. On a hit it removes the
 * ship, runs checkPlacement and places the ship only if freeCells reaches the ship's size,
 * otherwise it calls returnShip. A touch outside every cell also ends in returnShip.
 */
package com.elbetia.seabattle;

final class RotateShipRunnable implements Runnable
{
  private MultiPlayerActivity activity;
  private final int posV;
  private final float touchX;
  private final float touchY;
  private final int shipIndex;

  RotateShipRunnable(MultiPlayerActivity activity, int posV,float touchX,float touchY,int shipIndex)
  {
    this.activity = activity;
    this.posV = posV;
    this.touchX = touchX;
    this.touchY = touchY;
    this.shipIndex = shipIndex;
  }

  @Override
  public final void run()
  {
    // The rotation is stored at selectedShip; every later step works on shipIndex.
    this.activity.shipRotations[this.activity.selectedShip] = this.posV;
	new StringBuilder("rot").append(this.activity.shipRotations[this.activity.selectedShip]);
    for (int i = 0; i < this.activity.gridCells.length; i++) {
      for (int j = 0; j < this.activity.gridCells[i].length; j++)
      {
        // Each cell is hit-tested as a box centred on its x,y, with edges included; a 40x40 cell
        // at 100,100 accepts touches from 80 to 120 on each axis.
        if (!((this.touchX >= this.activity.gridCells[i][j].getX() - this.activity.gridCells[i][j].getWidth() / 2.0F) && (this.touchX <= this.activity.gridCells[i][j].getX() + this.activity.gridCells[i][j].getWidth() / 2.0F) && (this.touchY <= this.activity.gridCells[i][j].getY() + this.activity.gridCells[i][j].getHeight() / 2.0F) && (this.touchY >= this.activity.gridCells[i][j].getY() - this.activity.gridCells[i][j].getHeight() / 2.0F)))
        {
          // Reaching the last cell with no hit runs returnShip for a valid shipIndex. j is
          // compared with the row count, so this relies on a square grid.
          if ((i != this.activity.gridCells.length - 1) || (j != this.activity.gridCells.length - 1) || (this.shipIndex == -1)) {
            continue;
          }
          this.activity.returnShip(this.shipIndex);

          this.activity.refreshGrid();
        }
        else {
          // The rotation is saved before removeShip and written back afterwards, so checkPlacement
          // uses the saved value whatever removeShip does to it.
          int v=this.activity.shipRotations[this.shipIndex];
          this.activity.removeShip(this.shipIndex);
          this.activity.shipRotations[this.shipIndex]=v;
          new StringBuilder("i::").append(i).append("& j::").append(j).append("&size::").append(this.activity.shipSizes[this.shipIndex]).append("&rot::").append(this.activity.shipRotations[this.shipIndex]);
          // freeCells is zeroed before checkPlacement and then compared with the ship size; a ship
          // of size 3 is placed when freeCells is 3 or more.
          this.activity.freeCells=0;
          this.activity.checkPlacement(i, j, this.activity.shipSizes[this.shipIndex], this.activity.shipRotations[this.shipIndex]);
          if (this.activity.freeCells >= this.activity.shipSizes[this.shipIndex])
          {
            new StringBuilder("i::").append(i).append("& j::").append(j).append("&size::").append(this.activity.shipSizes[this.shipIndex]).append("&fill::").append(this.activity.freeCells);

            this.activity.placeShip(this.shipIndex, i, j);
            this.activity.refreshHighlights();
          }
          else if (this.shipIndex != -1)
          {
            this.activity.returnShip(this.shipIndex);
          }

          this.activity.refreshGrid();
          // Only the first cell that contains the touch is used.
          return;
        }
      }
    }
  }
}
