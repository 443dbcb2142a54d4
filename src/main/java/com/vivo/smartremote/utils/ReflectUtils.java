package com.vivo.smartremote.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 基于反射API的操作工具（调用方法、读取静态成员等）
 */
public abstract class ReflectUtils {

    /**
     * 通过反射 调用某个对象的某个无参数方法
     * @param obj  类对象
     * @param name 方法名
     * @return 方法返回值
     */
    public static Object invokeNoArgMethod(Object obj, String name) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        Class<?> aClass;
        Method method;

        // getDeclaredMethod sees any visibility but only methods declared on the runtime class;
        // inherited ones are found only if public, through getMethod.
        aClass = obj.getClass();
        try {
            //优先调用自己定义的方法
            method = aClass.getDeclaredMethod(name);
        }catch (NoSuchMethodException e){
            //自身未声明时查找公共方法（含继承的方法）
            method = aClass.getMethod(name);
        }
        // Needed so that private declared methods can be invoked.
        method.setAccessible(true);
        return method.invoke(obj);
    }

    /**
     * 通过反射 调用某个对象的某个方法(能反射子父类方法)
     * @param obj        类对象
     * @param name       方法名
     * @param parameterTypes 参数类型
     * @param args       参数值，为null时按无参数方法调用
     * @return 方法返回值
     */
    public static Object invokeMethod(Object obj, String name, Class[] parameterTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        Class<?> aClass;
        Method method;

        aClass = obj.getClass();
        // Only an explicit null array takes this path and ignores parameterTypes; calling with no
        // arguments passes an empty array and uses the typed lookup.
        if (args == null) {
            return invokeNoArgMethod(obj,name);
        }
        try {
            //优先调用自己定义的方法
            method = aClass.getDeclaredMethod(name, parameterTypes);
        }catch (NoSuchMethodException e){
            //自身未声明时查找公共方法（含继承的方法）
            method = aClass.getMethod(name, parameterTypes);
        }
        method.setAccessible(true);
        return method.invoke(obj, args);
    }
    /**
     * 通过反射 调用某个类的某个静态方法(能反射子父类方法)
     * @param aClass     类对象
     * @param name       方法名
     * @param parameterTypes 参数类型
     * @param args       参数值
     * @return 方法返回值
     */
    public static Object invokeStaticMethod(Class aClass, String name, Class[] parameterTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        Method method;
        try {
            //优先调用自己定义的方法
            method = aClass.getDeclaredMethod(name, parameterTypes);
        }catch (NoSuchMethodException e){
            //自身未声明时查找公共方法（含继承的方法）
            method = aClass.getMethod(name, parameterTypes);
        }
        method.setAccessible(true);
        // The receiver is null, so the method must be static; an instance method throws
        // NullPointerException.
        return method.invoke(null, args);
    }

    /**
     * 获取类
     * @param className 类名
     * @return 类对象
     */
    public static Class loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /**
     * 获取静态成员变量
     * @param aClass 类对象
     * @param aFeild 成员变量名
     * @return 成员变量值
     */
    public static Object getStaticField(Class aClass, String aFeild) throws IllegalAccessException, NoSuchFieldException {
        // Only fields declared on aClass itself; an inherited field throws NoSuchFieldException.
        Field declaredField = aClass.getDeclaredField(aFeild);
        declaredField.setAccessible(true);
        return declaredField.get(null);
    }
}
