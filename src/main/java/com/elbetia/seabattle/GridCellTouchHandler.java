package com.elbetia.seabattle;

/**
 * Handles touches on a ship sprite and always consumes the event, even when the board is locked, a
 * dialog shows or an action is pending.
 */
final class GridCellTouchHandler extends a.a.c.d.a_2 {
	private GameSetupCallback setup;

	GridCellTouchHandler(GameSetupCallback s, float x, float y, a.a.e.c.c.c ctr,
			a.a.e.e.e v) {
		super(0.0f, 0.0f, ctr, v);
		setup = s;

	}

	@Override
	public boolean a(a.a.d.b.a_2 event, float event_x, float event_y) {
		int eventID = event.e();
		

		if (!setup.activity.boardLocked) {
			if (!setup.activity.dialogShown) {

				if (setup.activity.pendingAction == -1) {
					// Action 0 picks up a ship, 2 drags it, the other actions drop it
					switch (eventID) {
					case -1:

						// 0.0f in either drag coordinate means no drag is in progress. Only
						// dragStart is cleared afterwards, so draggedShipIndex keeps its last
						// value.
						if (setup.activity.dragStartX != 0.0f
								&& setup.activity.dragStartY != 0.0f
								&& setup.activity.draggedShipIndex != -1) {

							setup.activity.placeShip(setup.activity.dragStartX, setup.activity.dragStartY,
									setup.activity.shipSlots[setup.activity.draggedShipIndex].g(),
									setup.activity.shipSlots[setup.activity.draggedShipIndex].h(),
									setup.activity.draggedShipIndex,
									setup.activity.shipRotations[setup.activity.draggedShipIndex]);

							setup.activity.dragStartX = 0.0f;
							setup.activity.dragStartY = 0.0f;

						}

						setup.activity.updateGridHighlight();

						setup.activity.refreshShipPlacement();

						break;

					case 0:

						// Every grid cell is reset to -2 before a new pickup.
						for (int i = 0; i < setup.activity.gridCells.length; i++) {

							for (int j = 0; j < setup.activity.gridCells[i].length; j++) {
								setup.activity.gridCells[i][j] = -2;
							}
						}
						for (int i = 0; i < setup.activity.shipSprites.length; i++) {

							// Matches on exact g() and h() equality with this handler, and the
							// first match wins. If nothing matches, draggedShipIndex is left
							// unchanged.
							if (g() == setup.activity.shipSprites[i]
									.g()
									&& h() == setup.activity.shipSprites[i]
											.h()) {

								setup.activity.draggedShipIndex = i;

								setup.activity.dragStartX = setup.activity.shipSprites[setup.activity.draggedShipIndex]
										.g();

								setup.activity.dragStartY = setup.activity.shipSprites[setup.activity.draggedShipIndex]
										.h();

								setup.activity.refreshShipPlacement();
								// refreshShipPlacement runs before this ship's grid position is
								// cleared to -1.
								setup.activity.shipGridX[setup.activity.draggedShipIndex] = -1;
								setup.activity.shipGridY[setup.activity.draggedShipIndex] = -1;
								break;
							}

						}
						break;

					case 1:

						if (setup.activity.dragStartX != 0.0f
								&& setup.activity.dragStartY != 0.0f
								&& setup.activity.draggedShipIndex != -1) {

							setup.activity.placeShip(setup.activity.dragStartX, setup.activity.dragStartY,
									setup.activity.shipSlots[setup.activity.draggedShipIndex].g(),
									setup.activity.shipSlots[setup.activity.draggedShipIndex].h(),
									setup.activity.draggedShipIndex,
									setup.activity.shipRotations[setup.activity.draggedShipIndex]);

							setup.activity.dragStartX = 0.0f;
							setup.activity.dragStartY = 0.0f;

						}

						setup.activity.updateGridHighlight();

						setup.activity.refreshShipPlacement();

						break;

					case 2:
						// Offsets by half of i() and k(), e.g. event.b() 100 with i() 40 gives 80.
						b(event.b() - i() / 2.0f,
								event.c() - k() / 2.0f);

						setup.activity.updateGridHighlight();

						break;

					case 3:
						if (setup.activity.dragStartX != 0.0f
								&& setup.activity.dragStartY != 0.0f
								&& setup.activity.draggedShipIndex != -1) {

							setup.activity.placeShip(setup.activity.dragStartX, setup.activity.dragStartY,
									setup.activity.shipSlots[setup.activity.draggedShipIndex].g(),
									setup.activity.shipSlots[setup.activity.draggedShipIndex].h(),
									setup.activity.draggedShipIndex,
									setup.activity.shipRotations[setup.activity.draggedShipIndex]);

							setup.activity.dragStartX = 0.0f;
							setup.activity.dragStartY = 0.0f;
						}

						setup.activity.updateGridHighlight();

						setup.activity.refreshShipPlacement();

						break;

					case 4:

						if (setup.activity.dragStartX != 0.0f
								&& setup.activity.dragStartY != 0.0f
								&& setup.activity.draggedShipIndex != -1) {
							setup.activity.placeShip(setup.activity.dragStartX, setup.activity.dragStartY,
									setup.activity.shipSlots[setup.activity.draggedShipIndex].g(),
									setup.activity.shipSlots[setup.activity.draggedShipIndex].h(),
									setup.activity.draggedShipIndex,
									setup.activity.shipRotations[setup.activity.draggedShipIndex]);
							setup.activity.dragStartX = 0.0f;
							setup.activity.dragStartY = 0.0f;

						}

						setup.activity.updateGridHighlight();

						setup.activity.refreshShipPlacement();
						break;

					}

				}

			}

		}

		return true;
	}

}
