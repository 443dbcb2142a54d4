/*
 * Holds one tracking event for reporting: an event name, a parameter map, optional start and
 * duration strings, an id string and two flags that choose single exposure and immediate sending.
 * Instances are filled through the setters or through either full constructor. Nothing here sends
 * or checks the data.
 */
package com.vivo.vhome.ir.model;

import java.util.Map;

/**
 * 埋点上报数据model
 */
public class WidgetReportData {


    //单曝光埋点定义
    public static final int SINGLE_TRACE_YES = 1;
    public static final int SINGLE_TRACE_NO = 0;

    //即时上报
    public static final int IMMEDIATE_YES = 11;
    /**
     * The immediate flags use 11 and 10 instead of 1 and 0, so they never equal the single-trace
     * values. An instance built with no arguments keeps immediate at 0, which matches neither
     * flag.
     */
    public static final int IMMEDIATE_NO = 10;

    private int singleTrace; //是否单曝光

    private int immediate; //是否即时上报


    private String eventName;

    private Map<String, String> params;

    private String startTime;

    private String durationTime;

    private String vcodeId;


    public WidgetReportData() {
    }

    public String getDurationTime() {
        return durationTime;
    }

    public String getEventName() {
        return eventName;
    }

    public int getImmediate() {
        return immediate;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getSingleTrace() {
        return singleTrace;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVcodeId() {
        return vcodeId;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setImmediate(int immediate) {
        this.immediate = immediate;
    }

    /**
     * The map reference is stored as given, not copied, so later changes to the caller's map show
     * up in this object.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setSingleTrace(int singleTrace) {
        this.singleTrace = singleTrace;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVcodeId(String vcodeId) {
        this.vcodeId = vcodeId;
    }

    /**
     * This form leaves startTime and durationTime null; use the seven-argument constructor or the
     * setters to fill them.
     */
    public WidgetReportData(int singleTrace, int immediate, String vcodeId, String eventName, Map<String, String> params) {
        this.singleTrace = singleTrace;
        this.immediate = immediate;
        this.vcodeId = vcodeId;
        this.eventName = eventName;
        this.params = params;
    }

    public WidgetReportData(int singleTrace, int immediate, String vcodeId, String eventName, String startTime, String durationTime, Map<String, String> params) {
        this.singleTrace = singleTrace;
        this.immediate = immediate;
        this.vcodeId = vcodeId;
        this.eventName = eventName;
        this.startTime = startTime;
        this.durationTime = durationTime;
        this.params = params;
    }
}
