/*
 * Defines the button vocabulary for infrared remote keys and a serializable record for one key.
 * The constants form two parallel lists, one int code and one String name per button kind. Each
 * instance carries an id, a display name, a mapped code and name, a frequency and a pulse string.
 * The class has no logic beyond getters, setters and toString, so keeping ids, codes and names
 * consistent is left to the callers that fill these fields.
 */
package com.vivo.vhome.ir.model;

import java.io.Serializable;

/**
 * 遥控按键相关规则
 */
public class VivoIrKey implements Serializable {

    /**
     * Codes 1 through 39 form one unbroken run for general buttons; later groups jump to separate
     * hundreds blocks. Nothing in this class rejects a duplicate, so a new code must be checked by
     * hand against every value here.
     */
    public static final int KEY_POWER = 1;     //电源开关
    public static final int KEY_HOME = 2;      //回到安卓HOME键
    public static final int KEY_MENU = 3;       //安卓MENU键
    public static final int KEY_BACK = 4;      //返回键
    public static final int KEY_VOLUME_UP = 5;    //声音增加键
    public static final int KEY_VOLUME_DOWN = 6;  //声音减小键
    public static final int KEY_MUTE = 7;      //静音
    public static final int KEY_MOVE_UP = 8; //上
    public static final int KEY_MOVE_DOWN = 9;   //下
    public static final int KEY_MOVE_LEFT = 10;  //左
    public static final int KEY_MOVE_RIGHT = 11; //右
    public static final int KEY_OK = 12;       //OK
    /**
     * Digit codes are offset by 13: KEY_0 is 13 and KEY_9 is 22, so digit d maps to 13 + d; for
     * example, digit 7 gives 20.
     */
    public static final int KEY_0 = 13;    //0
    public static final int KEY_1 = 14;       //1
    public static final int KEY_2 = 15;       //2
    public static final int KEY_3 = 16;       //3
    public static final int KEY_4 = 17;       //4
    public static final int KEY_5 = 18;       //5
    public static final int KEY_6 = 19;       //6
    public static final int KEY_7 = 20;       //7
    public static final int KEY_8 = 21;       //8
    public static final int KEY_9 = 22;      //9
    /**
     * KEY_TWO_DIGIT takes 23, directly after the ten digit codes.
     */
    public static final int KEY_TWO_DIGIT = 23;      //2位数
    public static final int KEY_PREV = 24;   //上一个
    public static final int KEY_NEXT = 25;       //下一个
    public static final int KEY_PAUSE = 26;     //暂停
    public static final int KEY_PLAY = 27;     //播放
    public static final int KEY_STOP = 28;        //停止
    public static final int KEY_SIGNAL_SOURCE = 29; //信号源按键
    public static final int KEY_MODE = 30;          //模式切换
    /**
     * Timer codes sit at 31–33 and at 36–37, split by KEY_PLUS and KEY_MINUS at 34 and 35, so
     * timer plus and minus are separate codes from the general plus and minus.
     */
    public static final int KEY_TIMING_ON = 31;   //定时开
    public static final int KEY_TIMING_OFF = 32;    //定时关
    public static final int KEY_TIMER = 33;  //定时
    public static final int KEY_PLUS = 34;           //+
    public static final int KEY_MINUS = 35;          //-
    public static final int KEY_TIMER_PLUS = 36;     //定时器+
    public static final int KEY_TIMER_MINUS = 37;        //定时器-
    /**
     * KEY_POWER_ON and KEY_POWER_OFF (38, 39) are separate codes from KEY_POWER at 1; a handler
     * written for one of them does not cover the others.
     */
    public static final int KEY_POWER_ON = 38;        //电源开
    public static final int KEY_POWER_OFF = 39;        //电源关
    /**
     * From here on, codes leave the 1–39 run: 300–301 for program, then 450, 500, 600–602, 650–651
     * for temperature, the 700s for sleep, fan and mode, the 800s and 850s for fan extras, the
     * 900s for lighting and 950 for capture. Declaration order does not follow numeric order.
     */
    public static final int KEY_ALTERNATE = 450;       //交替
    public static final int KEY_SCREEN_FREEZE = 500;    //屏幕冻结
    public static final int KEY_POPUP = 600;       //彈窗
    public static final int KEY_FAST_FORWARD = 601;       //快进
    public static final int KEY_FAST_BACKWARD = 602;       //快退
    public static final int KEY_PROGRAM_PLUS = 300;       //program +
    public static final int KEY_PROGRAM_MINUS = 301;       //program -
    /**
     * Sleep codes run from 700 to 710; KEY_SLEEP0 is 701, so sleep level n maps to 701 + n; for
     * example, level 4 is 705.
     */
    public static final int KEY_SLEEP = 700;       //睡眠(窄带)
    public static final int KEY_SLEEP0 = 701;       //睡眠模式(一键)
    public static final int KEY_SLEEP1 = 702;       //睡眠1档
    public static final int KEY_SLEEP2 = 703;       //睡眠2档
    public static final int KEY_SLEEP3 = 704;       //睡眠3档
    public static final int KEY_SLEEP4 = 705;       //睡眠4档
    public static final int KEY_SLEEP5 = 706;       //睡眠5档
    public static final int KEY_SLEEP6 = 707;       //睡眠6档
    public static final int KEY_SLEEP7 = 708;       //睡眠7档
    public static final int KEY_SLEEP8 = 709;       //睡眠8档
    public static final int KEY_SLEEP9 = 710;       //睡眠9档

    /**
     * Fan speed codes run from 711 to 720; KEY_FAN_SPEED1..5 are 712–716, so speed n is 711 + n,
     * and the named low, medium, high and auto levels follow at 717–720.
     */
    public static final int KEY_FAN_SPEED = 711;   //风速
    public static final int KEY_FAN_SPEED1 = 712;  //风量1
    public static final int KEY_FAN_SPEED2 = 713;  //风量2
    public static final int KEY_FAN_SPEED3 = 714;  //风量3
    public static final int KEY_FAN_SPEED4 = 715;  //风量4
    public static final int KEY_FAN_SPEED5 = 716;  //风量5
    public static final int KEY_FAN_SPEED_LOW = 717;    //风量低
    public static final int KEY_FAN_SPEED_MEDIUM = 718; //风量中档
    public static final int KEY_FAN_SPEED_HIGH = 719; //风量高档
    public static final int KEY_FAN_SPEED_AUTO = 720; //风量自动档

    public static final int KEY_MODE_COLD = 721;     //风扇模式冷气
    public static final int KEY_MODE_HEAT = 722;     //风扇模式热风
    public static final int KEY_MODE_WIND = 723;     //风扇模式吹风
    public static final int KEY_MODE_AREFACTION = 724; //除湿
    public static final int KEY_MODE_AUTO = 725;     //自动调节
    /**
     * KEY_MODE_SMART is 736, not 726, because 726–735 are already taken by the direction and sweep
     * codes below.
     */
    public static final int KEY_MODE_SMART = 736;     //智能模式

    /**
     * Direction codes 726–730 are one general direction key followed by up, down, middle and auto.
     */
    public static final int KEY_FAN_DIRECTION = 726;     //出风方向
    public static final int KEY_FAN_DIRECTION_UPWARD = 727; //上风向
    public static final int KEY_FAN_DIRECTION_DOWNWARD = 728; //下风向
    public static final int KEY_FAN_DIRECTION_MEDIUMWARD = 729; //中档风向
    public static final int KEY_FAN_DIRECTION_AUTO = 730; //自动风向

    /**
     * Sweep codes 731–735: KEY_FAN_SWEEP_LR_AC at 735 is a separate code from KEY_FAN_SWEEP_LR at
     * 733.
     */
    public static final int KEY_FAN_SWEEP = 731; //扫风
    public static final int KEY_FAN_SWEEP_UD = 732;//上下扫风
    public static final int KEY_FAN_SWEEP_LR = 733;//左右扫风
    public static final int KEY_FAN_SWEEP_AUTO = 734;//自动扫风
    public static final int KEY_FAN_SWEEP_LR_AC = 735;//左右扫风制冷

    public static final int KEY_SCREEN_DISPLAY = 738;     //屏幕显示
    public static final int KEY_SCREEN_LIGHT = 739;     //屏幕灯光
    public static final int KEY_NUMBER_DISPLAY = 740;     //数字显示
    public static final int KEY_AUX_HEAT = 741; //电辅热
    public static final int KEY_FAN_UD = 742; //上下摆风
    /**
     * KEY_SUPER_STRONG is 737, between KEY_MODE_SMART at 736 and KEY_SCREEN_DISPLAY at 738, so
     * every value in 721–742 is in use.
     */
    public static final int KEY_SUPER_STRONG = 737;     //超强风

    /**
     * Fan speed up and down at 850 and 851 are separate from the stepped fan speed codes at
     * 711–720.
     */
    public static final int KEY_FAN_SPEED_UP = 850; //风量加
    public static final int KEY_FAN_SPEED_DOWN = 851; //风量减

    public static final int KEY_FAN_TYPE = 852; //风型按键
    public static final int KEY_SHAKE_HEAD = 853; //摇头按键
    /**
     * KEY_WIND_SPEED at 854 and KEY_FAN_SPEED at 711 carry the same comment but are distinct
     * codes, so a handler keyed on one does not match the other.
     */
    public static final int KEY_WIND_SPEED = 854; //风速


    public static final int KEY_TEMPERATURE_UP = 650; //风扇温度调整
    public static final int KEY_TEMPERATURE_DOWN = 651; //风扇温度调整

    /**
     * Lighting codes 900–903 come in add/reduce pairs: brightness first, then colour temperature.
     */
    public static final int KEY_BRIGHTNESS_ADD = 900; //灯光亮度加
    public static final int KEY_BRIGHTNESS_REDUCE = 901; //灯光亮度减
    public static final int KEY_COLOR_TEMPERATURE_ADD = 902; //灯光色温加
    public static final int KEY_COLOR_TEMPERATURE_REDUCE = 903; //灯光色温减
    /**
     * KEY_AUTO at 801 is distinct from KEY_MODE_AUTO at 725 and KEY_FAN_SPEED_AUTO at 720.
     */
    public static final int KEY_ANION = 800; //负离子
    public static final int KEY_AUTO = 801; //自动
    public static final int KEY_CAPTURE = 950; //截图





    /**
     * Each int code above has a String counterpart with the same suffix. This class holds no table
     * that turns a name into its code or back, so that pairing is up to the caller.
     */
    public static final String KEY_NAME_POWER = "POWER";
    public static final String KEY_NAME_HOME = "HOME";
    public static final String KEY_NAME_MENU = "MENU";
    public static final String KEY_NAME_BACK = "BACK";
    public static final String KEY_NAME_VOLUME_UP = "VOLUME_UP";
    public static final String KEY_NAME_VOLUME_DOWN = "VOLUME_DOWN";
    public static final String KEY_NAME_MUTE = "MUTE";
    public static final String KEY_NAME_MOVE_UP = "MOVE_UP";
    public static final String KEY_NAME_MOVE_DOWN = "MOVE_DOWN";
    public static final String KEY_NAME_MOVE_LEFT = "MOVE_LEFT";
    public static final String KEY_NAME_MOVE_RIGHT = "MOVE_RIGHT";
    public static final String KEY_NAME_OK = "OK";
    /**
     * Digit names are the bare digits "0" to "9", so a name and its code do not match as text:
     * name "0" pairs with code 13.
     */
    public static final String KEY_NAME_0 = "0";
    public static final String KEY_NAME_1 = "1";
    public static final String KEY_NAME_2 = "2";
    public static final String KEY_NAME_3 = "3";
    public static final String KEY_NAME_4 = "4";
    public static final String KEY_NAME_5 = "5";
    public static final String KEY_NAME_6 = "6";
    public static final String KEY_NAME_7 = "7";
    public static final String KEY_NAME_8 = "8";
    public static final String KEY_NAME_9 = "9";
    public static final String KEY_NAME_TWO_DIGIT = "TWO_DIGIT";
    public static final String KEY_NAME_PREV = "PREV";
    public static final String KEY_NAME_NEXT = "NEXT";
    public static final String KEY_NAME_PAUSE = "PAUSE";
    public static final String KEY_NAME_PLAY = "PLAY";
    public static final String KEY_NAME_STOP = "STOP";
    public static final String KEY_NAME_SIGNAL_SOURCE = "SIGNAL_SOURCE";
    public static final String KEY_NAME_MODE = "MODE";
    public static final String KEY_NAME_TIMER = "TIMER";
    public static final String KEY_NAME_PLUS = "PLUS";
    public static final String KEY_NAME_MINUS = "MINUS";
    public static final String KEY_NAME_TIMER_PLUS = "TIMER_PLUS";
    public static final String KEY_NAME_TIMER_MINUS = "TIMER_MINUS";
    public static final String KEY_NAME_ALTERNATE = "ALTERNATE";

    public static final String KEY_NAME_POWER_ON = "POWER_ON";
    public static final String KEY_NAME_POWER_OFF = "POWER_OFF";
    public static final String KEY_NAME_TIMING_ON = "TIMING_ON";
    public static final String KEY_NAME_TIMING_OFF = "TIMING_OFF";
    public static final String KEY_NAME_SCREEN_FREEZE = "SCREEN_FREEZE";
    public static final String KEY_NAME_POPUP = "POPUP";
    public static final String KEY_NAME_FAST_FORWARD = "FAST_FORWARD";
    public static final String KEY_NAME_FAST_BACKWARD = "FAST_BACKWARD";

    public static final String KEY_NAME_PROGRAM_PLUS = "PROGRAM_PLUS";
    public static final String KEY_NAME_PROGRAM_MINUS = "PROGRAM_MINUS";

    public static final String KEY_NAME_SLEEP = "SLEEP";       //睡眠(窄带)
    public static final String KEY_NAME_SLEEP0 = "SLEEP0";       //睡眠模式(一键)
    public static final String KEY_NAME_SLEEP1 = "SLEEP1";       //睡眠1档
    public static final String KEY_NAME_SLEEP2 = "SLEEP2";       //睡眠2档
    public static final String KEY_NAME_SLEEP3 = "SLEEP3";       //睡眠3档
    public static final String KEY_NAME_SLEEP4 = "SLEEP4";       //睡眠4档
    public static final String KEY_NAME_SLEEP5 = "SLEEP5";       //睡眠5档
    public static final String KEY_NAME_SLEEP6 = "SLEEP6";       //睡眠6档
    public static final String KEY_NAME_SLEEP7 = "SLEEP7";       //睡眠7档
    public static final String KEY_NAME_SLEEP8 = "SLEEP8";       //睡眠8档
    public static final String KEY_NAME_SLEEP9 = "SLEEP9";       //睡眠9档


    public static final String KEY_NAME_FAN_SPEED = "FAN_SPEED";   //风速
    public static final String KEY_NAME_FAN_SPEED1 = "FAN_SPEED1";  //风量1
    public static final String KEY_NAME_FAN_SPEED2 = "FAN_SPEED2";  //风量2
    public static final String KEY_NAME_FAN_SPEED3 = "FAN_SPEED3";  //风量3
    public static final String KEY_NAME_FAN_SPEED4 = "FAN_SPEED4";  //风量4
    public static final String KEY_NAME_FAN_SPEED5 = "FAN_SPEED5";  //风量5
    public static final String KEY_NAME_FAN_SPEED_LOW = "FAN_SPEED_LOW";    //风量低
    public static final String KEY_NAME_FAN_SPEED_MEDIUM = "FAN_SPEED_MEDIUM"; //风量中档
    public static final String KEY_NAME_FAN_SPEED_HIGH = "FAN_SPEED_HIGH"; //风量高档
    public static final String KEY_NAME_FAN_SPEED_AUTO = "FAN_SPEED_AUTO"; //风量自动档

    public static final String KEY_NAME_MODE_COLD = "MODE_COLD";     //风扇模式冷气
    public static final String KEY_NAME_MODE_HEAT = "MODE_HEAT";     //风扇模式热风
    public static final String KEY_NAME_MODE_WIND = "MODE_WIND";     //风扇模式吹风
    public static final String KEY_NAME_MODE_AREFACTION = "MODE_AREFACTION"; //除湿
    public static final String KEY_NAME_MODE_AUTO = "MODE_AUTO";
    public static final String KEY_NAME_MODE_SMART = "MODE_SMART";

    public static final String KEY_NAME_FAN_DIRECTION = "FAN_DIRECTION";     //出风方向
    public static final String KEY_NAME_FAN_DIRECTION_UPWARD = "FAN_DIRECTION_UPWARD"; //上风向
    public static final String KEY_NAME_FAN_DIRECTION_DOWNWARD = "FAN_DIRECTION_DOWNWARD"; //下风向
    public static final String KEY_NAME_FAN_DIRECTION_MEDIUMWARD = "FAN_DIRECTION_MEDIUMWARD"; //中档风向
    public static final String KEY_NAME_FAN_DIRECTION_AUTO = "FAN_DIRECTION_AUTO"; //自动风向

    public static final String KEY_NAME_FAN_SWEEP = "FAN_SWEEP"; //扫风
    public static final String KEY_NAME_FAN_SWEEP_UD = "FAN_SWEEP_UD";//上下扫风
    public static final String KEY_NAME_FAN_SWEEP_LR = "FAN_SWEEP_LR";//左右扫风
    public static final String KEY_NAME_FAN_SWEEP_AUTO = "FAN_SWEEP_AUTO";//自动扫风
    public static final String KEY_NAME_FAN_SWEEP_LR_AC = "FAN_SWEEP_LR_AC";//左右扫风制冷

    public static final String KEY_NAME_SCREEN_DISPLAY = "SCREEN_DISPLAY"; //屏幕显示
    public static final String KEY_NAME_SCREEN_LINGHT = "SCREEN_LINGHT"; //屏幕灯光
    public static final String KEY_NAME_NUMBER_DISPLAY = "NUMBER_DISPLAY"; //数字显示
    public static final String KEY_NAME_AUX_HEAT = "AUX_HEAT";//电辅热
    public static final String KEY_NAME_FAN_UD = "FAN_UD";//上下摆风
    public static final String KEY_NAME_SUPER_STRONG = "SUPER_STRONG";//超强风

    public static final String KEY_NAME_FAN_TYPE = "FAN_TYPE";//风型
    public static final String KEY_NAME_SHAKE_HEAD = "SHAKE_HEAD";//摇头
    public static final String KEY_NAME_WIND_SPEED = "WIND_SPEED";//风速

    public static final String KEY_NAME_FAN_SPEED_UP = "FAN_SPEED_UP"; //风量加
    public static final String KEY_NAME_FAN_SPEED_DOWN = "FAN_SPEED_DOWN"; //风量减

    public static final String KEY_NAME_CAPTURE = "CAPTURE"; //截图

    public static final String KEY_NAME_TEMPERATURE_UP = "TEMPERATURE_UP"; //风扇温度调整
    public static final String KEY_NAME_TEMPERATURE_DOWN = "TEMPERATURE_DOWN"; //风扇温度调整
    public static final String KEY_NAME_BRIGHTNESS_ADD = "BRIGHTNESS_ADD"; //灯光亮度加
    public static final String KEY_NAME_BRIGHTNESS_REDUCE = "BRIGHTNESS_REDUCE"; //灯光亮度减
    public static final String KEY_NAME_COLOR_TEMPERATURE_ADD = "COLOR_TEMPERATURE_ADD"; //灯光色温加
    public static final String KEY_NAME_COLOR_TEMPERATURE_REDUCE = "COLOR_TEMPERATURE_REDUCE"; //灯光色温减
    public static final String KEY_NAME_ANION = "ANION"; //负离子 800
    public static final String KEY_NAME_AUTO = "AUTO"; //自动 801


    /**
     * All instance fields are int or String, so the object serializes with no custom code. An
     * unset int stays 0, which is not any KEY_ code here, and an unset String stays null.
     */
    private String keyName; //描述
    private int id;//唯一标识
    /**
     * mapKeyId and mapKeyName are stored independently and no setter updates the other, so callers
     * must keep the pair matching; for example, 12 goes with "OK".
     */
    private int mapKeyId;  //映射的key id
    private String mapKeyName; //映射的key name
    /**
     * A plain int with no range check; this class does not fix its unit.
     */
    private int frequency;   //频率
    /**
     * The pulse is kept as an opaque string; nothing here parses or validates it, and null is
     * accepted.
     */
    private String pulse;   //遥控按键脉冲值

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getId() {
        return id;
    }

    /**
     * The id is stored as given with no check against other keys, so uniqueness depends on whoever
     * assigns it.
     */
    public void setId(int id) {
        this.id = id;
    }


    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }


    public int getMapKeyId() {
        return mapKeyId;
    }

    /**
     * Any int is accepted, including values that match no KEY_ constant.
     */
    public void setMapKeyId(int mapKeyId) {
        this.mapKeyId = mapKeyId;
    }

    public String getMapKeyName() {
        return mapKeyName;
    }

    public void setMapKeyName(String mapKeyName) {
        this.mapKeyName = mapKeyName;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    @Override
    public String toString() {
        // Prints only id, mapKeyId, keyName and mapKeyName, leaving out frequency and pulse. A
        // null name appears as the text null through string concatenation.
        return "VivoIrKey{" +
                "id=" + id +
                ", mapKeyId=" + mapKeyId +
                ", keyName='" + keyName + '\'' +
                ", mapKeyName='" + mapKeyName + '\'' +
                '}';
    }
}
