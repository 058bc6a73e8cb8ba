/*
 * Carries one float pitch, fixed after construction and read through getPitch.
 */
package com.jaldavio.EventBus;

public class EventSetAudio {
    private float pitch;

    public EventSetAudio(float pitch){
        this.pitch=pitch;
    }

    public float getPitch(){
        return pitch;
    }
}
