/*
 * Runnable that turns the selected ship horizontal. It hides the highlights, sets rotation 0,
 * re-places the ship at its stored row and column, unflips the sprite and restores scale 1.
 * selectedShip must be a valid index when it runs.
 */
package com.elbetia.seabattle;

final class ShipHorizontalRunnable
  implements Runnable
{
  private MultiPlayerActivity activity;
  ShipHorizontalRunnable(MultiPlayerActivity mp)
  {
	  this.activity = mp;
  }

  @Override
  public final void run()
  {
    this.activity.showHighlights(false);
    // The rotation is set before placeShip, so the placement uses it.
    this.activity.shipRotations[this.activity.selectedShip] = 0;
    this.activity.placeShip(this.activity.selectedShip, this.activity.shipRows[this.activity.selectedShip], this.activity.shipColumns[this.activity.selectedShip]);
    this.activity.shipSprites[this.activity.selectedShip].setFlipped(false);
    this.activity.shipSprites[this.activity.selectedShip].setScale(1.0F);
  }
}
