/*
 * Holds int codes for kinds of device. The values run from 1 to 19 without gaps, and OTHER stands
 * apart at 100.
 */
package com.vivo.vhome.ir.model;

/**
 * These are plain int constants, not an enum, so any int can be stored where a device type is
 * expected and nothing here checks it against this list.
 */
public class Device {
    /**
     * 机顶盒
     */
    public static final int STB = 1;
    public static final int TV = 2;
    /**
     * 盒子
     */
    public static final int BOX = 3;
    public static final int DVD = 4;
    /**
     * AC(空调)
     */
    public static final int AC = 5;
    public static final int PRO = 6;
    public static final int PA = 7;
    /**
     * 风扇
     */
    public static final int FAN = 8;
    /**
     * 单反相机
     */
    public static final int SLR = 9;
    /**
     * 灯
     */
    public static final int LIGHT = 10;
    /**
     * 空气净化器
     */
    public static final int AIR_CLEANER = 11;

    /**
     * 热水器
     */
    public static final int WATER_HEATER = 12;

    /**
     * 电暖气
     */
    public static final int ELECTRIC_HEATER = 13;

    /**
     * 扫地机器人
     */
    public static final int ROBOT_VACUUM = 14;

    /**
     * 窗帘
     */
    public static final int BLIND = 15;

    /**
     * 加湿器
     */
    public static final int HUMIDIFIER = 16;

    public static final int AIRER = 17;

    /**
     * 泡脚设备
     */
    public static final int FOOT_BATH = 18;

    /**
     * 马桶
     */
    public static final int TOILET = 19;

    /**
     * 其他
     */
    public static final int OTHER = 100;
}
