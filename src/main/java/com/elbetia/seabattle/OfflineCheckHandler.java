package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TextureRegion;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class OfflineCheckHandler extends ButtonSprite
{
  private MultiPlayerActivity outerClass;

  OfflineCheckHandler(MultiPlayerActivity activity, float x, float y, TiledTextureRegion region,
                             VertexBufferManager vertexBufferManager)
  {
    super(0.0F, 0.0F, region, vertexBufferManager);
    this.outerClass = activity;
  }

  @Override
  public final boolean onAreaTouched(TouchEvent paramTouchEvent, float touchX, float touchY)
  {
    // When disabled, every touch is still consumed with no effect.
    if (isEnabled())
    {
      if (paramTouchEvent.getAction() == 0) {
        ;
      }
      else if (paramTouchEvent.getAction() == 1)
      {
        boolean shipAtStart = false;
        float horzIP_X = this.outerClass.centerX - ((TextureRegion)this.outerClass.textureRegions.get(29)).getWidth() / 2.0F;
        // The pause menu opens only if the ship at index info.DEFAULT_TIMEOUT_LIMIT-1 is not at
        // horzIP_X. With info.DEFAULT_TIMEOUT_LIMIT of 0 or less the loop never runs.
        for (int i1 = 0; i1 < info.DEFAULT_TIMEOUT_LIMIT; i1++) {
          if (this.outerClass.shipSprites[info.DEFAULT_TIMEOUT_LIMIT-1].getX() == horzIP_X) {
              shipAtStart = true;
              break;
          }
        }

        if (!shipAtStart) {
          MultiPlayerActivity.access$2400(this.outerClass);
          // Only offline mode pauses; online releases just call access$2400.
          if (this.outerClass.connectionMode.equals("offline")) {
              this.outerClass.pauseGame();
              MultiPlayerActivity.access$4800(this.outerClass);
              this.outerClass.pauseTimer();
           // Labels and arrows are null-checked, but every shipIcons entry must be non-null.
           if (this.outerClass.turnLabel != null) {
              this.outerClass.turnLabel.setVisible(false);
           }
              if (this.outerClass.opponentLabel != null) {
                 this.outerClass.opponentLabel.setVisible(false);
             }
             if (this.outerClass.playerArrow != null) {
                 this.outerClass.playerArrow.setVisible(false);
              }
            if (this.outerClass.opponentArrow != null) {
               this.outerClass.opponentArrow.setVisible(false);
            }
              for (int i = 0; i < this.outerClass.shipIcons.length; i++) {
                  this.outerClass.shipIcons[i].setVisible(false);
            }
            this.outerClass.scene.setChildScene(this.outerClass.pauseMenu);
            // Sound setting 0 also shows both off icons with the pause menu.
            if (this.outerClass.soundSetting == 0) {
                this.outerClass.soundOffIcon.setVisible(true);
                this.outerClass.musicOffIcon.setVisible(true);
            }
              return true;
          }
        }

       }
      else
      {
        // Actions other than 0 and 1 reset the button state.
        setState(0);
      }

    }

    return true;
  }
}
