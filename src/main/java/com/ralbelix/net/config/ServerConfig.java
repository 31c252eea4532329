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

    /**
     * The system properties keyserver.host and keyserver.port point the app at another key server
     * (the stand-in on this machine); without them the maker's server is used.
     */
    public String host = System.getProperty("keyserver.host", "server.example");
    public String port = System.getProperty("keyserver.port", "34500");

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }
}
