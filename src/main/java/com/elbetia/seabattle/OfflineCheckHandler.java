package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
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
        float horzIP_X = this.outerClass.centerX - this.outerClass.textureRegions.get(29).getWidth() / 2.0F;
        // The pause menu opens only if none of the GameStrings.timeLimit ships is at horzIP_X.
        // With GameStrings.timeLimit of 0 or less the loop never runs.
        for (int i1 = 0; i1 < GameStrings.timeLimit; i1++) {
          if (this.outerClass.shipSprites[i1].getX() == horzIP_X) {
              shipAtStart = true;
              break;
          }
        }

        if (!shipAtStart) {
          this.outerClass.playClickSound();
          // Only offline mode pauses; online releases just call playClickSound.
          if (this.outerClass.connectionMode.equals("offline")) {
              this.outerClass.pauseGame();
              this.outerClass.updateSettingLabels();
              this.outerClass.pauseTimer();
           // Labels and arrows are null-checked, but every playerShipIcons entry must be non-null.
           if (this.outerClass.statusText != null) {
              this.outerClass.statusText.setVisible(false);
           }
              if (this.outerClass.timerText != null) {
                 this.outerClass.timerText.setVisible(false);
             }
             if (this.outerClass.playerCursor != null) {
                 this.outerClass.playerCursor.setVisible(false);
              }
            if (this.outerClass.computerCursor != null) {
               this.outerClass.computerCursor.setVisible(false);
            }
              for (int i = 0; i < this.outerClass.playerShipIcons.length; i++) {
                  this.outerClass.playerShipIcons[i].setVisible(false);
            }
            this.outerClass.gameScene.setChildScene(this.outerClass.settingsScene);
            // Sound off also shows both off icons with the pause menu.
            if (!this.outerClass.soundOn) {
                this.outerClass.soundToggle.setVisible(true);
                this.outerClass.pauseToggle.setVisible(true);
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
