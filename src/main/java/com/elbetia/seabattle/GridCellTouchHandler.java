/*
 * Ship sprite on the placement board that handles touches during placement. Touches do nothing
 * while inputLocked or shipsLocked is set, or while activeDialog is not -1. When event.e() is 0,
 * it clears every highlight, looks up which shipSprites entry matches this sprite and records it
 * as selectedShip, storing its start in dragStartX and dragStartY. When e() is 2, it calls b()
 * near the touch point. When e() is -1, 1, 3 or 4, it hands the recorded start and the ship's
 * target to access$2800, then refreshes the highlights and the grid.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class GridCellTouchHandler extends ButtonSprite {
	private GameSetupCallback setup;

	GridCellTouchHandler(GameSetupCallback s, float x, float y, TiledTextureRegion region,
			VertexBufferManager vertexBufferManager) {
		super(0.0f, 0.0f, region, vertexBufferManager);
		setup = s;

	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float event_x, float event_y) {
		int eventID = event.e();
		

		if (!setup.activity.inputLocked) {
			if (!setup.activity.shipsLocked) {

				if (setup.activity.activeDialog == -1) {
					// Action 0 picks up a ship, 2 drags it, the other actions drop it
					switch (eventID) {
					// Cases -1, 1, 3 and 4 run identical steps, so a change to one must be copied
					// to the other three to keep them consistent.
					case -1:

						// 0.0f in either drag coordinate means no drag is in progress. Only
						// dragStart is cleared afterwards, so selectedShip keeps its last
						// value.
						if (setup.activity.dragStartX != 0.0f
								&& setup.activity.dragStartY != 0.0f
								&& setup.activity.selectedShip != -1) {

							// Receives the drag start, the g() and h() of shipTargets at
							// selectedShip, the index itself and its rotation. selectedShip must
							// be a valid index into both shipTargets and shipRotations.
							MultiPlayerActivity.access$2800(setup.activity, setup.activity.dragStartX, setup.activity.dragStartY,
									setup.activity.shipTargets[setup.activity.selectedShip].g(),
									setup.activity.shipTargets[setup.activity.selectedShip].h(),
									setup.activity.selectedShip,
									setup.activity.shipRotations[setup.activity.selectedShip]);

							setup.activity.dragStartX = 0.0f;
							setup.activity.dragStartY = 0.0f;

						}

						setup.activity.refreshHighlights();

						setup.activity.refreshGrid();

						break;

					case 0:

						// Every highlight cell is set to -2 before a ship is looked up, even when
						// no sprite ends up matching.
						for (int i = 0; i < setup.activity.highlightGrid.length; i++) {

							for (int j = 0; j < setup.activity.highlightGrid[i].length; j++) {
								setup.activity.highlightGrid[i][j] = -2;
							}
						}
						for (int i = 0; i < setup.activity.shipSprites.length; i++) {

							// Matches on exact g() and h() equality with this handler, and the
							// first match wins. If nothing matches, selectedShip is left
							// unchanged.
							if (g() == setup.activity.shipSprites[i]
									.g()
									&& h() == setup.activity.shipSprites[i]
											.h()) {

								setup.activity.selectedShip = i;

								// The start is read from the matched entry, so it holds the same
								// g() and h() that this handler reported in the test above.
								setup.activity.dragStartX = setup.activity.shipSprites[setup.activity.selectedShip]
										.g();

								setup.activity.dragStartY = setup.activity.shipSprites[setup.activity.selectedShip]
										.h();

								setup.activity.refreshGrid();
								// refreshGrid runs before this ship's grid position is
								// cleared to -1.
								setup.activity.shipColumns[setup.activity.selectedShip] = -1;
								setup.activity.shipRows[setup.activity.selectedShip] = -1;
								break;
							}

						}
						break;

					case 1:

						if (setup.activity.dragStartX != 0.0f
								&& setup.activity.dragStartY != 0.0f
								&& setup.activity.selectedShip != -1) {

							MultiPlayerActivity.access$2800(setup.activity, setup.activity.dragStartX, setup.activity.dragStartY,
									setup.activity.shipTargets[setup.activity.selectedShip].g(),
									setup.activity.shipTargets[setup.activity.selectedShip].h(),
									setup.activity.selectedShip,
									setup.activity.shipRotations[setup.activity.selectedShip]);

							setup.activity.dragStartX = 0.0f;
							setup.activity.dragStartY = 0.0f;

						}

						setup.activity.refreshHighlights();

						setup.activity.refreshGrid();

						break;

					case 2:
						// Each touch coordinate is offset by half of i() or k(). For a touch at
						// (100, 80) with i() 40 and k() 20, b() receives (80, 70).
						b(event.b() - i() / 2.0f,
								event.c() - k() / 2.0f);

						// Only the highlights are refreshed here, while the grid is refreshed in
						// the other cases.
						setup.activity.refreshHighlights();

						break;

					case 3:
						if (setup.activity.dragStartX != 0.0f
								&& setup.activity.dragStartY != 0.0f
								&& setup.activity.selectedShip != -1) {

							MultiPlayerActivity.access$2800(setup.activity, setup.activity.dragStartX, setup.activity.dragStartY,
									setup.activity.shipTargets[setup.activity.selectedShip].g(),
									setup.activity.shipTargets[setup.activity.selectedShip].h(),
									setup.activity.selectedShip,
									setup.activity.shipRotations[setup.activity.selectedShip]);

							setup.activity.dragStartX = 0.0f;
							setup.activity.dragStartY = 0.0f;
						}

						setup.activity.refreshHighlights();

						setup.activity.refreshGrid();

						break;

					case 4:

						if (setup.activity.dragStartX != 0.0f
								&& setup.activity.dragStartY != 0.0f
								&& setup.activity.selectedShip != -1) {
							MultiPlayerActivity.access$2800(setup.activity, setup.activity.dragStartX, setup.activity.dragStartY,
									setup.activity.shipTargets[setup.activity.selectedShip].g(),
									setup.activity.shipTargets[setup.activity.selectedShip].h(),
									setup.activity.selectedShip,
									setup.activity.shipRotations[setup.activity.selectedShip]);
							setup.activity.dragStartX = 0.0f;
							setup.activity.dragStartY = 0.0f;

						}

						setup.activity.refreshHighlights();

						setup.activity.refreshGrid();
						break;

					}

				}

			}

		}

		// Returns true whether or not the touch changed anything.
		return true;
	}

}
