/*
 * Records named float values into one PropertyValue per name while enabled, and forwards every
 * value stored under "__container" to the registered progress listeners.
 */
package com.rd.animation;

import android.util.Pair;

import com.rd.animation.utils.PropertyValue;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ValueStore {

    private boolean enabled=false;
    private final Set<ProgressListener> listeners = new HashSet<>();
    private final Map<String, PropertyValue> values = new HashMap<>();
    /**
     * Orders pairs by their float in descending order, so (a, 0.2) and (b, 0.7) sort with b first.
     */
    private final Comparator<Pair<String,Float>> comparator = new Comparator<Pair<String, Float>>() {
        public int compareValues(Pair<String,Float> first, Pair<String,Float> second) {
            float firstValue = first.second;
            float secondValue = second.second;
            if (secondValue > firstValue) {
                return 1;
            } else if (firstValue > secondValue) {
                return -1;
            } else {
                return 0;
            }
        }

        @Override
        public int compare(Pair<String, Float> stringFloatPair, Pair<String, Float> t1) {
            return compareValues(stringFloatPair,t1);
        }
    };



    void setEnabled(boolean enabled){
        this.enabled=enabled;;
    }

    public void setValue(String name, float value){
        // While disabled, values are dropped and listeners are not called.
        if(!enabled){
            return;
        }
        PropertyValue c = values.get(name);
        // The entry is created the first time a name is seen, and later values are added to it.
        if(c==null){
            c=new PropertyValue();
            values.put(name,c);
        }

        c.add(value);

        if(name.equals("__container")){
            for(ProgressListener listener:listeners){
                listener.onValueChanged(value);
            }
        }
    }

    public interface ProgressListener{
        void onValueChanged(float progress);
    }
}
