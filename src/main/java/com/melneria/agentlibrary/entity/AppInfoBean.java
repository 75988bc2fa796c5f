/*
 * Holds app, environment, platform and version strings set through setters. The class declares no
 * getters, and every field is null until it is set.
 */
package com.melneria.agentlibrary.entity;

public class AppInfoBean {
    private String app;
    private String enviroment;
    private String platform;
    private String version;

    public void setApp(String app) {
        this.app = app;
    }

    public void setEnviroment(String enviroment) {
        this.enviroment = enviroment;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
