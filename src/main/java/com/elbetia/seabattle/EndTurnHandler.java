/*
 * Button sprite that ends the current turn: it plays the turn sound, clears the selection and the
 * per-turn shot and hit counters, calls switchTurn and deselects any ship. Its scale works as a
 * busy flag: it drops to 0.9 when the button is used, and a main-looper callback sets it back to
 * 1.0 after 200 ms. Touches are refused while the scale is not 1.0.
 */
package com.elbetia.seabattle;

import android.os.Handler;
import android.os.Looper;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class EndTurnHandler extends ButtonSprite
{
  private MultiPlayerActivity outerClass;

  EndTurnHandler(MultiPlayerActivity activity, float x, float y, TiledTextureRegion region, VertexBufferManager vertexBufferManager)
  {
    // This button is created at the given x and y.
    super(x,y,region, vertexBufferManager);
    this.outerClass = activity;
  }

  @Override
  public final boolean onAreaTouched(TouchEvent paramTouchEvent, float touchX, float touchY)
  {
	  float endTurnX;

    // Runs only on release, with input unlocked, no dialog open (-1) and the button at full scale.
    // The mode must be offline, or online with countPlacedShips() above 3.
    if((!this.outerClass.inputLocked)&&(paramTouchEvent.getAction()==1) && (this.outerClass.activeDialog == -1) && (getScale() == 1.0F)
        && ((this.outerClass.connectionMode.equals("offline")) || ((this.outerClass.connectionMode.equals("online")) && (this.outerClass.countPlacedShips() > 3))))
    {

            if ((!this.outerClass.muted) && (this.outerClass.soundOn) && (this.outerClass.turnSound != null)) {
              this.outerClass.turnSound.play();
            }
            // endTurnX centres texture region 29 on centerX; for example, centerX 400 and width
            // 100 give 350. Ship positions are compared with it by exact float equality.
            endTurnX= outerClass.centerX - this.outerClass.textureRegions.get(29).getWidth() / 2.0F;
            setScale(0.9F);
            this.outerClass.clearSelection();
            // Both counters are zeroed before switchTurn runs.
            this.outerClass.turnShots = 0;
            this.outerClass.turnHits = 0;
            this.outerClass.switchTurn();
            this.outerClass.selectedShip = -1;

          // The indicator returns to its anchor only when neither the first ship nor the ship at
          // GameStrings.timeLimit-1 sits at endTurnX.
          if ((this.outerClass.shipSprites[0].getX() != endTurnX) && (this.outerClass.shipSprites[GameStrings.timeLimit-1].getX() !=  endTurnX)) {
            this.outerClass.turnIndicator.setPosition(this.outerClass.turnIndicatorAnchor.getX(), this.outerClass.turnIndicatorAnchor.getY());
          }
          // The scale is restored 200 ms later on the main looper, so the pressed look shows.
          new Handler(Looper.getMainLooper()).postDelayed(() -> this.outerClass.endTurnButton.setScale(1.0F), 200L);
       return true;
    }
    // A refused touch returns false, so it is not reported as handled.
    return false;
  }
}
