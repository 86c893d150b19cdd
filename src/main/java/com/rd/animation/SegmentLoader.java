/*
 * Keeps the list of timed segments and, as the playback position advances, loads the images of
 * segments overlapping a window ahead of it on a pool thread through the image manager. load also
 * registers the filter paths with the manager and prepares each one. preloadedUntil sets when the
 * next load is due, and loading allows only one background task at a time.
 */
package com.rd.animation;

import com.rd.animation.manager.ImageAssetManager;
import com.rd.lib.utils.ThreadPoolUtils;
import com.rd.vecore.models.AEFragmentInfo;
import com.rd.vecore.utils.segment.Segment;

import java.util.ArrayList;
import java.util.List;

class SegmentLoader{
    private ImageAssetManager manager;
    private List<Segment> segments;
    private float preloadedUntil=0;
    private boolean loading=false;
    /**
     * Window length, in the same time units as the positions passed to preload.
     */
    private final int windowSize;

    SegmentLoader(){
        windowSize=2800;
    }
    private List<Segment> getSegmentsInRange(float s, float e){
        List<Segment> list=new ArrayList<Segment>();
        // One read of the field: load() may swap in another list while this runs.
        List<Segment> segments=this.segments;
        for(int i=0,size=segments.size();i<size;i++){
            Segment seg=segments.get(i);
            // The overlap test is inclusive at both ends; a segment spanning 1000 to 3000 matches
            // the range 2900 to 8500.
            if( (seg.getStart()<=e) && (seg.getEnd()>=s) ){
                list.add(seg);
            }
        }
        return list;
    }

    void load(List<Segment> seg, List<Segment> frilters, AEFragmentInfo info){
        this.segments=seg;
        if(manager!=null){
            int size=frilters.size();
            if(size>0){
                ArrayList<String> paths=new ArrayList<>();
                for (int i=0; i<size; i++){
                    paths.add( frilters.get(i).getPath());
                }
                manager.setPaths(paths);
                for(int i=0; i<size; i++){
                    manager.prepare(paths.get(i));
                }
            }else{
                // With no filters, the manager's path list is set to null.
                manager.setPaths((ArrayList<String>)null);
            }
            manager.setFragmentInfo(info);
        }

    }

    void setManager(ImageAssetManager manager){
        this.manager=manager;
    }

    public void reset(){
        preloadedUntil=0;
        // Zeroing preloadedUntil first makes preload(0) pass its check and load from the start
        // again.
        preload(0);
    }
    void preload(final float start){

        // The check passes once the window ahead reaches past what was covered; at position 0 it
        // sets preloadedUntil to 5600, so the next load happens only after position 2800.
        if(preloadedUntil<start+(windowSize)){
            preloadedUntil=start+(windowSize)*2;

            // segments must already be set by load.
            if(!loading&&segments!=null){
                loading=true;
                ThreadPoolUtils.executeEx(new Runnable() {
                    @Override
                    public void run() {
                        float s=start;
                        float e=start+(windowSize)*2;
                        loadSegments(s,e);
//                        防止循环时数据丢失
                        if(segments.size()-1>=0&&e>segments.get(segments.size()-1).getEnd()){
                            loadSegments(0,windowSize);
                        }
                        loading=false;
                    }
                });
            }

        }

    }

    private void loadSegments(float start, float end) {
        List<Segment> segs = getSegmentsInRange(start, end);
        int ssize = segs.size();
        if(ssize>0){
            for(int i=0; i<ssize; i++){
                Segment s=segs.get(i);
                manager.load(s.getPath());
            }
            segs.clear();
        }
    }
}
