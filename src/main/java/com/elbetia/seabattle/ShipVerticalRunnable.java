/*
 * Runnable that turns the selected ship vertical. It hides the highlights, sets rotation 1,
 * re-places the ship at its stored row and column, flips the sprite and restores scale 1.
 * selectedShip must be a valid index when it runs.
 */
package com.elbetia.seabattle;

final class ShipVerticalRunnable
  implements Runnable
{
  private MultiPlayerActivity activity;
  ShipVerticalRunnable(MultiPlayerActivity mp)
  {
	  this.activity = mp;
  }

  @Override
  public final void run()
  {
    this.activity.showHighlights(false);
    // The rotation is set before placeShip, so the placement uses it.
    this.activity.shipRotations[this.activity.selectedShip] = 1;
    this.activity.placeShip(this.activity.selectedShip, this.activity.shipRows[this.activity.selectedShip], this.activity.shipColumns[this.activity.selectedShip]);
    this.activity.shipSprites[this.activity.selectedShip].setFlipped(true);
    this.activity.shipSprites[this.activity.selectedShip].setScale(1.0F);

  }
}
