/*
 * Pairs an integer event code with an optional source string; setFrom returns the same instance so
 * a source can be chained onto a new event.
 */
package com.vivo.smartremote.component.rx.event;

public class NormalEvent {
    private int mEventType;
    private String mFrom;

    public NormalEvent(int type){
        mEventType = type;
    }

    public int getEventType(){
        return mEventType;
    }

    public String getFrom(){
        return mFrom;
    }

    public NormalEvent setFrom(String from){
        mFrom = from;
        return this;
    }

    public NormalEvent(int type, String from){
        mEventType = type;
        mFrom = from;
    }
}
