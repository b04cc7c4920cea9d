package com.elbetia.seabattle;

import java.util.Random;
import java.util.TimerTask;

/**
 * State machine on animState: "shout" or "fire", then "shoutAnim" or "fireAnim", then "".
 */
final class ShoutAnimationTimer extends TimerTask {
	private MultiPlayerActivity activity;

	ShoutAnimationTimer(MultiPlayerActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public final void run() {

		// The blocks are separate ifs, so a state set by an earlier block is handled by the later
		// block in the same tick.
		if(!activity.gameOverShown && !activity.gameFinished) { //if the game has not ended

			//if shout
			if(activity.animState.equals("shout")) {
				// Steps by 1 until h() >= screenHeight - h()/6; with screenHeight 480 that is h()
				// about 411.4 (480*6/7).
				if(activity.shoutSprite.h()<activity.screenHeight-
						activity.shoutSprite.h()/6 ) {//move down

					//reset animation
					activity.animFrame=0;
					activity.shoutSprite.b(activity.shoutSprite.g(), activity.shoutSprite.h() +1);

				} else {//if it moves to limit, wait and then move up

					// Holds for 1000 ticks at the limit, with the sound played once, at tick 200.
					if(activity.animFrame < 1000) {

						activity.animFrame++;
						if(activity.animFrame==200 && activity.muted==false && activity.soundOn==true && activity.shoutSound!=null && activity.gameFinished==false) {
							activity.shoutSound.d();//play sound
						}
					} else {
						//move up
						activity.animState="shoutAnim";
						activity.animDirection="up";
						activity.animFrame=0; //reset frame counter
						//reset up and down counter
						int rNum = new Random().nextInt(4);
						activity.animWobble=0;
						if(rNum<2)
						{
							activity.animWobble=1;
						}
						else
						{
							activity.animWobble=0;
						}
					}
				}
			}

			//if fire command
			if(activity.animState.equals("fire")) {
				if(activity.fireSprite.h()<activity.screenHeight-
						activity.fireSprite.h()/6) {//move down
					//reset animation
					activity.animFrame=0;
					activity.fireSprite.b(activity.fireSprite.g(), activity.fireSprite.h() +1);
				} else {//if it moves to limit, wait and then move up
					//fire
					if(activity.animFrame < 1000)
					{
						activity.animFrame++;
						// animFrame passes 200 only once per hold, so each fire resolves one shot.
						if(activity.animFrame==200)
						{
							//calculate player shot
							activity.resolvePlayerShot();
							if(activity.muted==false && activity.soundOn==true && activity.fireSound!=null && activity.gameFinished==false)
							{
								activity.fireSound.d();//play sound
							}
						}
					}
					else
					{
						//move up
						activity.animState="fireAnim";
						activity.animDirection="up";
						activity.animFrame=0;//reset frame counter
						//reset up and down counter
						int rNum = new Random().nextInt(4);
						activity.animWobble=0;
						if(rNum<2)
						{
							activity.animWobble=1;
						}
						else
						{
							activity.animWobble=0;
						}
					}
				}
			}
			//animation after shout
			if(activity.animState.equals("shoutAnim"))
			{
				//animate back and forth before it goes away
				if(activity.animFrame<10)//loop a few times,
				{
					if(activity.animDirection.equals("up"))
					{
						activity.shoutSprite.b(activity.shoutSprite.g(), activity.shoutSprite.h()+0.5f);
						// It swings 0.5 per tick between screenHeight-90 and screenHeight-50, 40
						// units or about 80 ticks each way.
						if(activity.shoutSprite.h()>activity.screenHeight-50) {
							activity.animDirection="down";
						}

						if(activity.animWobble ==1)
						{
							activity.shoutSprite.b(activity.shoutSprite.g() + 0.2f, activity.shoutSprite.h());
						}
					}
					else
					{
						if(activity.animDirection.equals("down"))
						{
							activity.shoutSprite.b(activity.shoutSprite.g(), activity.shoutSprite.h()-0.5f);
							if(activity.shoutSprite.h()<activity.screenHeight-90) {
								activity.animDirection="up";
								activity.animFrame++;
							}

							if(activity.animWobble ==1)
							{
								activity.shoutSprite.b(activity.shoutSprite.g() - 0.2f, activity.shoutSprite.h());
							}
						}
					}
				}
				else
				{
					//gradually go offscreen
					activity.shoutSprite.b(activity.shoutSprite.g(),
							activity.shoutSprite.h()-1);

					// Below -300 the sprite is hidden with c(false) and the state cleared, then
					// updateTurnIndicator runs.
					if(activity.shoutSprite.h()<-300)
					{
						activity.shoutSprite.c(false);
						activity.animState="";
						activity.updateTurnIndicator();
					}
				}
			}
			//animation after fire
			if(activity.animState.equals("fireAnim"))
			{
				//animate back and forth before it goes away
				if(activity.animFrame<10)//loop a few times,
				{
					if(activity.animDirection.equals("up"))
					{
						activity.fireSprite.b(activity.fireSprite.g(), activity.fireSprite.h()+0.5f);
						if(activity.fireSprite.h()>activity.screenHeight-50) {
							activity.animDirection="down";
						}

						if(activity.animWobble ==1)
						{
							// Wobble moves g() by +0.2 going up and -0.2 going down.
							activity.fireSprite.b(activity.fireSprite.g() + 0.2f, activity.fireSprite.h());
						}
					}
					else
					{
						if(activity.animDirection.equals("down"))
						{
							activity.fireSprite.b(activity.fireSprite.g(), activity.fireSprite.h()-0.5f);
							if(activity.fireSprite.h()<activity.screenHeight-90) {
								activity.animDirection="up";
								activity.animFrame++;
							}

							if(activity.animWobble ==1)
							{
								activity.fireSprite.b(activity.fireSprite.g() - 0.2f, activity.fireSprite.h());
							}
						}
					}
				}
				else
				{
					//gradually go offscreen
					activity.fireSprite.b(activity.fireSprite.g(),
							activity.fireSprite.h()-1);

					if(activity.fireSprite.h()<-300)
					{
						activity.fireSprite.c(false);
						activity.animState="";

						activity.updateTurnIndicator();
					}
				}
			}
		}
	}


}
