/*
 * Wraps Java reflection to create an instance from a class name, call a declared method by name
 * with its arguments matched to parameter types, and read or write a declared field. Except for
 * getObject, each helper catches its checked reflection exceptions, prints them and falls back to
 * null or to doing nothing, so callers see a failure only as a null result. getInstance also
 * prints the class's declared methods through getAllMethods before creating the object.
 */
package com.telladex.module_main.utils;

import com.telladex.lib_log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Properties;

public class ReflectUtil {
    private static Properties properties;

    /**
     * Creates the class whose name is stored under key in properties, using its no-arg
     * constructor; unlike the other helpers, it lets reflection exceptions reach the caller.
     */
    public static Object getObject(String key) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // get object by key , and return its instance;
        return Class.forName(properties.getProperty(key)).newInstance();
    }

    /**
     * 通过反射创建一个Java对象
     *
     * @param className 类的全限定性名
     * @return 类的实例
     */
    public static Object getInstance(String className) {
        // Prints each declared method to standard output; a missing class is caught inside, so
        // creation still goes ahead.
        getAllMethods(className);
        Class<?> cls = null;
        Object obj = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtil.d("反射创建对象失败: 没有找着该类 " + className);
            e.printStackTrace();
        }
        // An unknown class name yields null rather than an exception.
        if (cls == null) {
            return obj;
        }

        try {
            // Uses the no-arg constructor; an exception thrown by that constructor itself is
            // passed on by Class.newInstance and not caught here.
            obj = cls.newInstance();
        } catch (IllegalAccessException e) {
            LogUtil.d("反射创建对象失败: 安全权限 有可能调用了Private " + className);
            e.printStackTrace();
        } catch (InstantiationException e) {
            LogUtil.d("反射创建对象失败: 提供的对象是抽象类、接口、数组类、基本类型、void.  或者没有非 null 构造方法 " + className);
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 调用类方法
     *
     * @param obj        方法的调用者
     * @param methodName 方法的名称
     * @param args       参数列表
     * @return 该方法的返回值
     */
    public static Object callMethod(Object obj, String methodName, Object... args) {
        Object returnValue = null;
        try {
            Class<?> cls = obj.getClass();
            Class<?>[] parameterTypes = new Class<?>[args.length];
            Method method = null;
            // Argument types come from each argument's runtime class, so every argument must be
            // non-null.
            for (int i = 0; i < args.length; i++) {
                // Varargs box primitives, so wrappers are mapped back. For example, callMethod(o,
                // "f", 5) sends an Integer, which is recorded as int.class and matches f(int). A
                // method declared with an Integer parameter therefore does not match, and Short
                // and Character stay as wrappers.
                parameterTypes[i] = args[i].getClass();
                // 包装类型转换为基本类型
                if (parameterTypes[i] == Integer.class) {
                    parameterTypes[i] = int.class;
                }
                if (parameterTypes[i] == Float.class) {
                    parameterTypes[i] = float.class;
                }
                if (parameterTypes[i] == Long.class) {
                    parameterTypes[i] = long.class;
                }
                if (parameterTypes[i] == Byte.class) {
                    parameterTypes[i] = byte.class;
                }
                if (parameterTypes[i] == Double.class) {
                    parameterTypes[i] = double.class;
                }
                if (parameterTypes[i] == Boolean.class) {
                    parameterTypes[i] = boolean.class;
                }
            }
            if (parameterTypes.length == 0) {
                method = cls.getDeclaredMethod(methodName);
            } else {
                // Only methods declared on the object's own class are searched, and types must be
                // exactly equal, so an ArrayList argument does not match a List parameter.
                for (Method item : cls.getDeclaredMethods()) {
                    Class<?>[] tempArr = item.getParameterTypes();
                    boolean isSame = true;
                    if (!item.getName().equals(methodName) || tempArr.length != parameterTypes.length) {
                        continue;
                    }
                    for (int i = 0; i < parameterTypes.length; i++) {
                        if (parameterTypes[i] != tempArr[i]) {
                            isSame = false;
                            break;
                        }
                    }
                    if (isSame) {
                        method = item;
                        break;
                    }

                }
            }
            if (method != null) {
                // Allows private methods to be invoked as well.
                method.setAccessible(true);
                returnValue = method.invoke(obj, args);
            } else {
                // The message shows the signature in call form, so f[int, long] becomes f(int,
                // long).
                throw new NoSuchMethodException(methodName + Arrays.toString(parameterTypes).replace("[", "(").replace("]", ")"));
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Null comes back on any failure and also from void or null-returning methods, so the two
        // cases look the same to the caller.
        return returnValue;
    }

    public static <T> void setValue(Object obj, String fieldName, T value) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses.
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Object obj, String fieldName) {
        try {
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            // The cast is unchecked, so a wrong T shows up as a ClassCastException where the
            // caller uses the result.
            return (T) field.get(obj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    //反射迭代所有的方法

    /**
     * 获得该类所有的方法
     *
     * @param objName 类的全限定性名
     */
    public static void getAllMethods(String objName) {

        try {
            // Prints each method name and its parameter type names, followed by a separator line
            // for each method.
            for (Method method : Class.forName(objName).getDeclaredMethods()) {
                System.out.println("方法名：" + method.getName());
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 0) {
                    System.out.println("此方法无参数");
                }
                for (Class<?> type : parameterTypes) {
                    String typeName = type.getName();
                    System.out.println("参数类型：" + typeName);
                }
                System.out.println("****************************");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
