package com.ralbelix.net.config;

/**
 * 服务端配置
 */
public class ServerConfig {
    /**
     * Each call returns a new instance with the default host and port.
     */
    public static ServerConfig create(){
        return new ServerConfig();
    }

    public String host = "server.example";
    public String port = "34500";

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }
}
