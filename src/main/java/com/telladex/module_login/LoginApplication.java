/*
 * Sets up the login module's process. onCreate saves the instance in a static field, sets the log
 * tag, then initializes EasyNet and EasyData with this context. A reflective path can instead
 * create each class named in MODULESLIST and call its init(Application), but onCreate does not
 * call that path.
 */
package com.telladex.module_login;

import android.app.Application;

import com.telladex.lib_datas.EasyData;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.EasyNet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LoginApplication extends Application {
    /**
     * Fully qualified class names for reflection. Each needs a public no-argument constructor, and
     * it must extend Application for its init to run.
     */
    private static final String[] MODULESLIST={
            "com.telladex.lib_datas.DataApplication",
            "com.telladex.lib_net.NetApplication",
    };
    /**
     * Set in onCreate; getInstance returns null before that point.
     */
    private static LoginApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before the EasyNet and EasyData setup, so the log tag is already set while they
        // initialize.
        init();

        EasyNet.init(this);
        EasyData.init(this);
    }

    public static LoginApplication getInstance() {
        return instance;
    }

    private void init() {
        LogUtil.setLogTag("module_login");
    }

//    反射初始化各个模块
    private void modulesApplicationInit() {
        LogUtil.d("==============反射1");
        // Each failure is printed and the loop moves on to the next name, so one missing class
        // does not stop the others.
        for (String model:MODULESLIST) {
            try {
                getAllMethods(model);
                Class<?>clazz=Class.forName(model);
                Object object=clazz.newInstance();
                // An object that is not an Application is skipped without any log.
                if (object instanceof Application) {
                    Method method=clazz.getMethod("init", Application.class);
                    LogUtil.d("==============反射2");
                    // Passes this Application as the argument of the module's init method.
                    method.invoke(object,this);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Inspects DataApplication whatever model is passed. It prints every declared method name and
     * each parameter's full type name to standard output, with a separator line after each method.
     */
    public void getAllMethods(String model) {
        try {
            //准备要获取信息的类
            Class<?>clazz=Class.forName("com.telladex.lib_datas.DataApplication");

            //获取类的全部方法
            Method[] methods=clazz.getDeclaredMethods();
            //遍历
            for (Method method:methods) {
                //打印方法的详细信息
                //打印方法名
                System.out.println("方法名："+method.getName());
                //打印方法的参数类型
                Class<?>[] parameterTypes=method.getParameterTypes();
                if(parameterTypes.length==0){
                    System.out.println("此方法无参数");
                }
                for (Class<?>parameterType:parameterTypes
                     ) {
                    //获取每一个参数的全名
                    String name=parameterType.getName();
                    System.out.println("参数类型："+name);
                }
                System.out.println("****************************");
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

}
