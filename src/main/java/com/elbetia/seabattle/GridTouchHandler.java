/*
 * Draggable ship sprite for the placement grid, sharing highlightGrid, selectedShip, dragStartX/Y,
 * shipRows and shipColumns with MultiPlayerActivity. Press clears the highlights, selects the ship
 * whose sprite shares this sprite's position and records where the drag started. Move keeps the
 * sprite under the finger. Release and the other drop actions pass the drag start, target
 * position, ship index and rotation to MultiPlayerActivity.access$2800, then zero the drag start
 * and refresh the highlights and the grid.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class GridTouchHandler extends ButtonSprite
{
  private MultiPlayerActivity outerClass;

  GridTouchHandler(MultiPlayerActivity activity, float x, float y, TiledTextureRegion region,
                          VertexBufferManager vertexBufferManager)
  {
    // The x and y arguments are ignored, so the sprite starts at 0,0.
    super(0.0F,0.0F,region, vertexBufferManager);
    this.outerClass = activity;
  }

  @Override
  public final boolean onAreaTouched(TouchEvent paramTouchEvent, float touchX, float touchY)
  {



    // While input or ships are locked, or a dialog is open, the touch is consumed with true and
    // nothing moves.
    if ((this.outerClass.inputLocked) || (this.outerClass.shipsLocked) || (this.outerClass.activeDialog != -1)){
    	 return true;
    }
    switch (paramTouchEvent.getAction())
    {
      // Cases -1, 1, 3 and 4 run the same drop sequence; only press (0) and move (2) behave
      // differently.
      case -1:
        // Zero on either axis is the "no drag" marker, so the drop runs only when both coordinates
        // are non-zero and a ship is selected.
        if ((this.outerClass.dragStartX != 0.0F) && (this.outerClass.dragStartY != 0.0F) && (this.outerClass.selectedShip != -1))
        {
          // The drop passes the selected ship's shipTargets position, not the sprite's current
          // position.
          MultiPlayerActivity.access$2800(this.outerClass,this.outerClass.dragStartX,this.outerClass.dragStartY,this.outerClass.shipTargets[this.outerClass.selectedShip]
              .getX(),this.outerClass.shipTargets[this.outerClass.selectedShip]
                  .getY(),this.outerClass.selectedShip,this.outerClass.shipRotations[this.outerClass.selectedShip]);

          // Zeroing the drag start ends the drag, so a later drop action without a new press does
          // not call access$2800 again.
          this.outerClass.dragStartX= 0.0F;
          this.outerClass.dragStartY= 0.0F;
        }
        // Highlights and grid are refreshed even when no drop ran.
        this.outerClass.refreshHighlights();
        this.outerClass.refreshGrid();
        break;
      case 1:
        if ((this.outerClass.dragStartX != 0.0F) && (this.outerClass.dragStartY != 0.0F) && (this.outerClass.selectedShip != -1))
        {
          MultiPlayerActivity.access$2800(this.outerClass,this.outerClass.dragStartX,this.outerClass.dragStartY,this.outerClass.shipTargets[this.outerClass.selectedShip]
              .getX(),this.outerClass.shipTargets[this.outerClass.selectedShip]
                  .getY(),this.outerClass.selectedShip,this.outerClass.shipRotations[this.outerClass.selectedShip]);

          this.outerClass.dragStartX= 0.0F;
          this.outerClass.dragStartY= 0.0F;
        }
        this.outerClass.refreshHighlights();
        this.outerClass.refreshGrid();
        break;
      case 0:
        // Every highlight cell is set to -2 before a new drag begins.
        int emptyMark=-2;
        for (int j = 0; j < this.outerClass.highlightGrid.length; j++)
          for (int k2 = 0; k2 < this.outerClass.highlightGrid[j].length; k2++)
            this.outerClass.highlightGrid[j][k2] = emptyMark;

        // The first shipSprites entry whose x and y exactly equal this sprite's position is
        // selected; with no match, selectedShip and the drag start keep their values.
        for (int j = 0; j < this.outerClass.shipSprites.length; j++)
        {
          if ((getX() != this.outerClass.shipSprites[j].getX()) ||
              (getY() != this.outerClass.shipSprites[j].getY()))
            continue;
          this.outerClass.selectedShip= j;
          this.outerClass.dragStartX= this.outerClass.shipSprites[this.outerClass.selectedShip].getX();
          this.outerClass.dragStartY= this.outerClass.shipSprites[this.outerClass.selectedShip].getY();
          this.outerClass.refreshGrid();
          // The lifted ship's row and column are set to -1 while it is dragged.
          this.outerClass.shipRows[this.outerClass.selectedShip]=-1;
          this.outerClass.shipColumns[this.outerClass.selectedShip]=-1;

          break;
        }
        break;
      case 3:
        if ((this.outerClass.dragStartX != 0.0F) && (this.outerClass.dragStartY != 0.0F) && (this.outerClass.selectedShip != -1))
        {
          MultiPlayerActivity.access$2800(this.outerClass,this.outerClass.dragStartX,this.outerClass.dragStartY,this.outerClass.shipTargets[this.outerClass.selectedShip]
              .getX(),this.outerClass.shipTargets[this.outerClass.selectedShip]
                  .getY(),this.outerClass.selectedShip,this.outerClass.shipRotations[this.outerClass.selectedShip]);

          this.outerClass.dragStartX= 0.0F;
          this.outerClass.dragStartY= 0.0F;
        }
        this.outerClass.refreshHighlights();
        this.outerClass.refreshGrid();
        break;
      case 4:
        if ((this.outerClass.dragStartX != 0.0F) && (this.outerClass.dragStartY != 0.0F) && (this.outerClass.selectedShip != -1))
        {
          MultiPlayerActivity.access$2800(this.outerClass,this.outerClass.dragStartX,this.outerClass.dragStartY,this.outerClass.shipTargets[this.outerClass.selectedShip]
              .getX(),this.outerClass.shipTargets[this.outerClass.selectedShip]
                  .getY(),this.outerClass.selectedShip,this.outerClass.shipRotations[this.outerClass.selectedShip]);

          this.outerClass.dragStartX= 0.0F;
          this.outerClass.dragStartY= 0.0F;
        }
        this.outerClass.refreshHighlights();
        this.outerClass.refreshGrid();

        break;

      case 2:
        // drag: keep the sprite centred under the finger
        setPosition(paramTouchEvent.getX() - getWidth() / 2.0F, paramTouchEvent.getY() - getHeight() / 2.0F);
        // With the finger at 300,200 and a 120x40 sprite, the sprite moves to 240,180. Only the
        // highlights follow the move; the grid is refreshed at the drop.
        this.outerClass.refreshHighlights();
      }
    // Every touch is reported as handled, including ignored actions.
    return true;
  }
}
