/*
 * Vertically scrolling container whose items are stacked at a fixed step. Touch drags move it
 * directly, and a quick release flings it through scrollHandler, whose velocity PullbackTimer
 * decays every 0.1 seconds. The layer eases back when it is past the upper limit, or when the
 * content's bottom is above the lower limit. The animating flag set by the modifier listeners
 * blocks touches and pullback until that ends.
 */
package unnamed;

import java.util.ArrayList;

public final class ScrollLayer extends BaseEntity {
   private float dragStartY;
   /**
    * PullbackTimer reads dragging and animating, and only pulls back when both are false.
    */
   boolean dragging;
   private boolean locked = false;
   private boolean enabled = true;
   int currentIndex;
   private int scrollCount;
   private ArrayList items;
   private float minHeight = 300.0F;
   private float itemStep;
   public boolean animating = false;
   float lowerLimit;
   PhysicsHandler scrollHandler;
   float velocity = 0.0F;
   /**
    * contentHeight grows by itemStep with each added item and decides when the content's bottom
    * has risen above the lower limit.
    */
   float contentHeight = 0.0F;
   private float touchStartY;
   private float velocityScale = 10.0F;
   float upperLimit;
   private float lastTouchY;
   private IntervalTimer dragTimer;
   private IntervalTimer pullbackTimer;
   float scrollOffset = 0.0F;

   public ScrollLayer(float pX, float pY, float pWidth, float pHeight) {
      super(160.0F, 32.0F);
      this.dragging = false;
      this.currentIndex = 0;
      this.scrollCount = 0;
      this.items = new ArrayList();
      this.itemStep = 1880.0F;
      // Velocity takes effect by being handed to scrollHandler; the PullbackTimer started below
      // decays it on its own ticks.
      this.scrollHandler = new PhysicsHandler(this);
      this.registerUpdateHandler(this.scrollHandler);
      this.pullbackTimer = new PullbackTimer(this, 0.1F);
      this.pullbackTimer.start();
   }

   public final ScrollLayer resetIndex() {
      this.currentIndex = 0;
      return this;
   }

   public final ScrollLayer setLimits(float upper, float lower) {
      this.upperLimit = 32.0F;
      this.lowerLimit = 832.0F;
      return this;
   }

   public final void handleTouch(TouchEvent touchEvent) {
      // Touches are ignored while disabled or while a snap animation runs.
      if(this.enabled && !this.animating) {
         if(touchEvent.isDown()) {
            this.dragging = true;
            this.velocity = 0.0F;
            this.scrollHandler.setVelocity(0.0F, 0.0F);
            this.dragStartY = this.getY();
            this.touchStartY = touchEvent.getY();
            this.lastTouchY = this.touchStartY;
            if(this.dragTimer != null) {
               this.dragTimer.unregister(true);
            }

            // The timer measures time since the drag started or last paused; release uses it to
            // tell a fling from a slow drag.
            this.dragTimer = new IntervalTimer(0.1F);
            this.dragTimer.start();
         } else {
            float offset;
            if(touchEvent.isMove()) {
               // A move with no prior down starts the drag here, the same way a down does.
               if(!this.dragging) {
                  this.dragging = true;
                  this.velocity = 0.0F;
                  this.scrollHandler.setVelocity(0.0F, 0.0F);
                  this.dragStartY = this.getY();
                  this.touchStartY = touchEvent.getY();
                  this.lastTouchY = this.touchStartY;
                  if(this.dragTimer != null) {
                     this.dragTimer.unregister(true);
                  }

                  this.dragTimer = new IntervalTimer(0.1F);
                  this.dragTimer.start();
               }

               offset = touchEvent.getY() - this.touchStartY;
               this.setPosition(this.getX(), this.dragStartY + offset);
               // A pause of under 1 pixel restarts the timer and re-anchors the start, so a fling
               // counts only motion after the last pause.
               if(Math.abs(this.lastTouchY - touchEvent.getY()) < 1.0F) {
                  if(this.dragTimer != null) {
                     this.dragTimer.reset();
                  } else {
                     this.dragTimer = new IntervalTimer(0.1F);
                     this.dragTimer.start();
                  }

                  this.touchStartY = touchEvent.getY();
                  this.dragStartY = this.getY();
               }

               this.lastTouchY = touchEvent.getY();
            } else if(touchEvent.isUp()) {
               this.dragging = false;
               // A release within 0.3 seconds of the anchor becomes a fling at ten times the
               // distance, e.g. 40 pixels gives velocity 400.
               if(this.dragTimer != null && this.dragTimer.elapsed <= 0.3F) {
                  offset = touchEvent.getY() - this.touchStartY;
                  this.velocity = this.velocityScale * offset;
                  this.scrollHandler.setVelocity(0.0F, this.velocity);
               }

               // Snaps back over 0.45 seconds: to upperLimit if dragged past it, or until the
               // content's bottom meets lowerLimit if it rose above it.
               if(this.getY() > this.upperLimit) {
                  this.velocity = 0.0F;
                  this.scrollHandler.setVelocity(0.0F, 0.0F);
                  this.clearEntityModifiers();
                  DragStopUpListener upListener = new DragStopUpListener(this);
                  MoveYModifier upModifier = new MoveYModifier(0.45F, this.getY(), this.upperLimit, upListener, Easing.getDefault());
                  upModifier.setRemoveWhenFinished(true);
                  this.registerEntityModifier(upModifier);
               } else if(this.getY() + this.contentHeight < this.lowerLimit) {
                  this.velocity = 0.0F;
                  this.scrollHandler.setVelocity(0.0F, 0.0F);
                  this.clearEntityModifiers();
                  DragStopDownListener downListener = new DragStopDownListener(this);
                  MoveYModifier downModifier = new MoveYModifier(0.45F, this.getY(), this.lowerLimit - this.contentHeight, downListener, Easing.getDefault());
                  downModifier.setRemoveWhenFinished(true);
                  this.registerEntityModifier(downModifier);
               }
            }

         }
      }
   }

   public final void addItem(ListItem item, int index) {
      int count = this.items.size();
      // Each item sits one step below the last, e.g. the third at 2 × 1880 = 3760, and
      // contentHeight then becomes 5640.
      float y = this.itemStep * count;
      this.contentHeight += this.itemStep;
      item.setPosition(0.0F, y);
      this.attachChild(item);
      this.items.add(item);
   }
}
