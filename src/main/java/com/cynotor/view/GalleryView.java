/*
 * Shows a gallery model's files as a four-column thumbnail grid that scrolls vertically by drag
 * and hides itself on a short tap. setGalleryModel builds one item per file. onDraw lays the items
 * out and asks unloaded ones to load. Until an item's load listener posts a redraw, onDraw draws a
 * shared placeholder in its place. onTouchEvent updates the vertical offset and a drag speed,
 * which onDraw reads to place and tilt loaded thumbnails.
 */
package com.cynotor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynotor.R;
import com.cynotor.application.Application;
import com.cynotor.model.GalleryItemModel;
import com.cynotor.model.GalleryModel;

import java.io.File;

public class GalleryView extends View {

        
        private boolean itemsInitiated = false;
        private GalleryModel mGalleryModel = null;
        private GalleryItemModel[] mGalleryItems = null;
        private boolean requestLoad = true;
        private Matrix mat = new Matrix();
        private float rotAngle = 0f;
        private Bitmap mLoadingBitmap;
        private boolean mLoadingImageInitiated = false;
        private final int MAX_CLICK_DURATION = 200;
        private final int MAX_CLICK_DISTANCE = 5;
        
        // Items load on threads of their own, so the redraw is posted.
        private GalleryItemModel.LoadingInterface mLoadedListener = new GalleryItemModel.LoadingInterface() {
                public void onLoaded() {
                        postInvalidate();
                }
        };
        
        public GalleryView(Context context) {
                super(context);
        }
        
        public GalleryView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }
        
        public GalleryView(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
        }
        

        public void setGalleryModel(GalleryModel galleryModel) {
                // The flag is cleared while the array is rebuilt, so onDraw skips the grid until
                // every item exists.
                itemsInitiated = false;
                mGalleryModel = galleryModel;
                File[] files = mGalleryModel.getFiles();
                // Items are created in file order, which is also their grid order.
                mGalleryItems = new GalleryItemModel[files.length];
                for (int i=0; i<files.length; i++) {
                        mGalleryItems[i] = new GalleryItemModel(files[i]);
                }
                itemsInitiated = true;
        }
        
        private float x1, x2;
        private float y1, y2;
        private float dx, dy;
        private long startClickTime;
        
        @Override
        public boolean onTouchEvent(MotionEvent event) {
        	
        	switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Each press restarts the tap timer and clears the drag history, so a new
                    // gesture does not carry on the previous speed or position.
                    startClickTime = System.currentTimeMillis();
                    x1 = event.getX();
                    y1 = event.getY();
                    prevX = 0;
                	prevY = 0;
                	velocityY = 0;
                    startT = 0;
                    break;
                case MotionEvent.ACTION_UP: {
                    long clickDuration = System.currentTimeMillis() - startClickTime;
                    x2 = event.getX();
                    y2 = event.getY();
                    dx = x2 - x1;
                    dy = y2 - y1;
                    prevX = 0;
                	prevY = 0;
                	velocityY = 0;
                    startT = 0;
                    
                    
                    // A tap is an up event within 200 ms of the down that moved less than 5 px on
                    // both axes; for example, 150 ms with a 3 px shift hides the view, but 250 ms
                    // does not.
                    if(clickDuration < MAX_CLICK_DURATION && Math.abs(dx) < MAX_CLICK_DISTANCE && Math.abs(dy) < MAX_CLICK_DISTANCE)
                    {
                        this.setVisibility(View.GONE);
                    }     
                }
                case MotionEvent.ACTION_MOVE: {
                	float x = event.getX();
                    float y = event.getY();
                    long endT = System.currentTimeMillis();
                    
                    // the first time its always 0
                    if (prevX != 0 && prevY != 0) {
                        // Each drag step adds the previous y minus the current y to offsetY;
                        // moving from y=500 to y=480 adds 20, which shifts every row down by 20
                        // px.
                        float dy = prevY - y;
                        if (dy != 0) {                        	
                        	offsetY += dy;
                        	if (startT!=0) {
                        		// Speed is pixels per millisecond since the last event, so 20 px
                        		// over 10 ms gives 2.0.
                        		velocityY = dy / (float)(endT - startT);
                        	}
                        }
                        invalidate();
                    }
                    prevX = x;
                   	prevY = y;
                    // Each handled event stamps startT, so the next move measures its time from
                    // here.
                    startT = System.currentTimeMillis();
                    break;
                }
            }
                
                return true;
        }
        
        int offsetX = 0;
        int offsetY = 0;
        
        float prevX = 0f;
        float prevY = 0f;
        long startT = 0;
        float velocityY = 0f;
        
        @Override
        protected void onDraw(Canvas canvas) {
                canvas.drawARGB(255, 255, 255, 255);
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                
                // Each cell is a quarter of the canvas in both directions; an 800x1200 canvas
                // gives 200x300 cells, so four rows fill the view before scrolling.
                int itemWidth = width / 4;
                int itemHeight = height / 4;
                
                // The placeholder is drawn only once, on the first frame, into a cell-sized
                // bitmap, so its size follows the canvas at that time.
                if (!mLoadingImageInitiated) {
                	mLoadingImageInitiated = true;
                	Bitmap image = BitmapFactory.decodeResource(Application.getInstance().getActivity().getResources(), R.drawable.loading);
                    mLoadingBitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_4444);
                    Canvas c = new Canvas(mLoadingBitmap);
                    Matrix m = new Matrix();
                    m.setScale(2, 2);
                    m.mapRect(new RectF(0,0,image.getWidth(),image.getHeight()));
                    m.postTranslate((itemWidth / 2) - image.getWidth(), (itemHeight / 2) - image.getHeight());
                    c.drawBitmap(image, m, new Paint());
                }
                
    			mat.reset();
                Paint p = new Paint();
                
                if (itemsInitiated) {
                        int row = 0;
                        int column = 0;
                        for (GalleryItemModel gim : mGalleryItems) {
                                // The current cell size is written into every item on each frame,
                                // before any load request below.
                                gim.mThumbWidth = itemWidth;
                                gim.mThumbHeight = itemHeight;
                                
                                //here we manupulate our item based on interaction
                                
                                mat.reset();
                                // rolling
                                mat.setSinCos((float) Math.sin(velocityY), (float) Math.cos(velocityY), itemWidth / 2, itemHeight / 2);
                                
                                // Loaded items are rotated about their cell centre by velocityY
                                // taken as radians and then moved to their cell; a speed of 0
                                // leaves them upright.
                                if (gim.hasLoaded()) {
                                		mat.mapRect(new RectF(0,0,itemWidth,itemHeight));
                                        mat.postTranslate(column * itemWidth, (row * itemHeight) + offsetY);
                                        canvas.drawBitmap(gim.getBitmap(), mat, p);
                                } else {
                                	// Unloaded items are asked to load on every frame they remain
                                	// unloaded, with the listener that posts a redraw.
                                	if (requestLoad)
                                		gim.load(mLoadedListener);
                                	// setRotate replaces the tilt set above, so placeholders use
                                	// rotAngle rather than the drag speed.
                                	mat.setRotate(rotAngle, itemWidth / 2, itemHeight / 2);
                                	mat.mapRect(new RectF(0,0,itemWidth,itemHeight));
                                    mat.postTranslate(column * itemWidth, (row * itemHeight) + offsetY);
                                        canvas.drawBitmap(mLoadingBitmap, mat, p);
                                }
                                // Index i lands at column i mod 4 and row i / 4, so index 5 sits
                                // at column 1, row 1.
                                column++;
                                if( column == 4) {
                                        column = 0;
                                        row++;
                                }
                        }
                }
        }

}
