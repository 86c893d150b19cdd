/*
 * Holds one composition and draws it through a CompositionLayer, which a FrameAnimator drives: on
 * each animation update the listener preloads segment images for the elapsed time and then pushes
 * the progress to the layer. setComposition clears the old state, rebuilds the layer and image
 * manager, syncs the animator, and then replays progress or frame calls that were queued while no
 * composition was set. draw scales the layer by the user scale times a fit-to-canvas factor.
 * Loading of segment images goes to a SegmentLoader, which gets the current image manager each
 * time the layer is rebuilt.
 */
package com.rd.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.rd.animation.model.layer.CompositionLayer;
import com.rd.animation.manager.ImageAssetManager;
import com.rd.animation.parser.LayerResolver;
import com.rd.animation.utils.FrameAnimator;
import com.rd.animation.utils.ValueInterpolator;
import com.rd.vecore.graphics.Canvas;
import com.rd.vecore.graphics.Matrix;
import com.rd.vecore.models.AEFragmentInfo;
import com.rd.vecore.utils.segment.Segment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Renders a composition onto a canvas.
 */
public class AnimationDrawable{

    private static String TAG = "int";

    private final Matrix matrix = new Matrix();
    private final FrameAnimator frameAnimator = new FrameAnimator();
    private float scale = 1f;

    private final Set<Object> pending = new HashSet<Object>();
    private final ArrayList<CompositionTask> compositionTasks = new ArrayList<>();

    private Composition composition;
    private ImageAssetManager imageManager;
    private String imagesFolder;
    private ImageAssetDelegate imageAssetDelegate;
    private CompositionLayer compositionLayer;
    private int alpha = 255;
    private boolean mergePathsEnabled;
    private Context context;
    private boolean clipToBounds;
    private SegmentLoader segmentLoader;



    public AnimationDrawable(Context context){
        this.context=context;
        TAG ="LottieDrawable";
        segmentLoader = new SegmentLoader();
        frameAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (compositionLayer != null) {
                    float frame=frameAnimator.getProgress();
                    // The animator's duration times its progress gives the elapsed playback time
                    // that SegmentLoader windows against; for example, 5000 ms at progress 0.4
                    // gives 2000.
                    float duration=animation.getDuration()*frame;
                    preload(duration);
                    compositionLayer.setProgress(frame);
                }
            }
        });
        setMergePathsEnabled(true);
    }
    private void updateScale() {
        if (composition == null) {
            return;
        }
        getScale();
    }

    private Context getContext() {
        return context;
    }

    private ImageAssetManager getImageManager() {
        // The manager is bound to a context, so when it reports a different one its bitmaps are
        // recycled and a new manager is built below.
        if (imageManager != null && !imageManager.hasSameContext(getContext())) {
            imageManager.recycleBitmaps();
            imageManager = null;
        }

        if (imageManager == null) {
            // Needs a composition to be set, because the manager is seeded with the composition's
            // image list.
            imageManager = new ImageAssetManager(context,imageAssetDelegate,
                    composition.getImages());
        }

        // Reapplied on every call, so a folder set later takes effect at the next lookup.
        imageManager.setImagesFolder(imagesFolder);
        return imageManager;
    }

    private void rebuildLayer() {
        // A new layer is built on every rebuild, and the segment loader is pointed at the current
        // manager so that later load calls reach it.
        compositionLayer = new CompositionLayer(this,
                LayerResolver.parse(composition), composition.getLayers(), composition);
        segmentLoader.setManager(getImageManager());

    }




    public float getScale() {
        return scale;
    }


    public Composition getComposition() {
        return composition;
    }

    public void clearComposition() {
        recycleImageAssets();
        if (frameAnimator.isRunning()) {
            frameAnimator.cancel();
        }
        composition = null;
        compositionLayer = null;
        // Dropping the manager makes the next rebuildLayer create a fresh one for the new
        // composition.
        imageManager = null;
        frameAnimator.clearComposition();
    }

    public void recycleImageAssets() {
        if (imageManager != null) {
            imageManager.recycleBitmaps();
        }
    }

    public void resetSegments(){
        if(segmentLoader!=null)
        segmentLoader.reset();
    }

    public boolean isMergePathsEnabled() {
        return mergePathsEnabled;
    }

    public void setScale(float scale) {
        this.scale = scale;
        updateScale();
    }

    public void preload(float position){
        CompositionLayer.prepareFrame();
        segmentLoader.preload(position);;
    }



    public void setProgress(final float progress) {
        if (composition == null) {
            // With no composition there are no frame bounds yet, so the call is kept and replayed
            // by setComposition.
            compositionTasks.add(new CompositionTask() {
                @Override
                public void run(Composition composition) {
                    setProgress(progress);
                }
            });
            return;
        }
        // Progress is mapped linearly between the start and end frames and truncated; for start 0,
        // end 100 and progress 0.333, lerp gives 33.3 and the frame becomes 33.
        setFrame((int) ValueInterpolator.lerp(composition.getStartFrame(), composition.getEndFrame(), progress));
    }



    public void setFrame(final int frame) {
        if (composition == null) {
            compositionTasks.add(new CompositionTask() {
                @Override
                public void run(Composition composition) {
                    setFrame(frame);
                }
            });
            return;
        }
        frameAnimator.setFrame(frame);
    }

    public void load(List<Segment> all, List<Segment> frilters,AEFragmentInfo info){
        segmentLoader.load(all,frilters,info);
    }

    public ImageAssetDelegate.AssetLookup getImageAsset(String origin){
        ImageAssetManager m=getImageManager();
        if(m!=null){
            return m.lookupAsset(origin);
        }
        Log.e(TAG, "getImageAsset: is null "+origin);
        return null;
    }



    public void setMergePathsEnabled(boolean enabled) {
        // Below API 19 the flag keeps its previous value and the layer is not rebuilt.
        if(Build.VERSION.SDK_INT < 19) {
            Log.w(TAG, "Merge paths are not supported pre-Kit Kat.");
            return;
        }
        mergePathsEnabled = enabled;
        if (composition != null) {
            rebuildLayer();
        }
    }
    private float getCanvasScale(Canvas canvas) {
        // Taking the smaller ratio keeps the whole composition on the canvas; a 1080x1920 canvas
        // with 540x540 bounds gives min(2, 3.56) = 2.
        return Math.min(canvas.getWidth() / (float) composition.getBounds().width(),
                canvas.getHeight() / (float) composition.getBounds().height());
    }


    public void setImagesFolder(String imagesFolder) {
        this.imagesFolder = imagesFolder;
    }



    /**
     * @return True if the composition is different from the previously set composition, false otherwise.
     */
    public boolean setComposition(Composition composition) {
        // Passing the same instance again changes nothing and leaves the animator and the queued
        // tasks untouched.
        if (this.composition == composition) {
            return false;
        }

        clearComposition();
        this.composition=composition;
        rebuildLayer();
        frameAnimator.setComposition(composition);
        // Once a composition is present, the animator's current fraction is reapplied so that it
        // lands on the matching frame.
        setProgress(frameAnimator.getAnimatedFraction());

        setScale(scale);
        updateScale();

        // Run the pending tasks over a copy of the list.
        Iterator<CompositionTask> it = new ArrayList<>(compositionTasks).iterator();
        while (it.hasNext()) {
            CompositionTask t = it.next();
            t.run(composition);
            it.remove();
        }
        compositionTasks.clear();

        composition.setClipToBounds(clipToBounds);
        return true;
    }

    public void draw(Canvas canvas) {
        if (compositionLayer == null) {
            return;
        }



        // The local copy shadows the field for the scaling math below.
        float scale = this.scale;
        float extraScale = getCanvasScale(canvas);

        matrix.reset();
        // Both axes get the same combined factor, so the aspect ratio is kept; for example, scale
        // 1.5 and a canvas factor of 2 give 3.
        matrix.preScale(scale * extraScale, scale * extraScale);

        compositionLayer.draw(canvas, matrix, alpha);

    }




    public void setImageAssetDelegate(ImageAssetDelegate assetDelegate) {
        this.imageAssetDelegate = assetDelegate;
        // A manager created later receives the delegate through its constructor instead.
        if (imageManager != null) {
            imageManager.setDelegate(assetDelegate);
        }
    }


    /**
     * A deferred call that setComposition replays once, after the composition arrives.
     */
    private interface CompositionTask {
        void run(Composition composition);
    }

}
