/*
 * Update handler that counts engine updates in updateTicks. Once the count passes 100, it resets
 * the count, refreshes the board and unregisters itself. Starting from 0, the 102nd update
 * triggers this.
 */
package com.elbetia.seabattle;

import lib.engine.core.handler.UpdateHandler;

final class TimedUnregisterHandler implements UpdateHandler
{
  private MultiPlayerActivity outerClass;

  TimedUnregisterHandler(MultiPlayerActivity activity)
  {
    this.outerClass = activity;
  }

  @Override
  public final void onUpdate(float dt) {
    if (this.outerClass.updateTicks > 100) {
      this.outerClass.updateTicks = 0;
      this.outerClass.refreshBoard();
      this.outerClass.engine.unregisterUpdateHandler(this);
    }
    else{
      this.outerClass.updateTicks += 1;
    }
  }
}
