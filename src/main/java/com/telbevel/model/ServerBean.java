/*
 * Holds server connection values as strings, with getter and setter pairs; toString omits
 * isautopay and inherited fields.
 */
package com.telbevel.model;

public class ServerBean extends BaseBean {
    /**
     * 	  "port":"6090",
     * 	  "socket_port":"6091",
     * 	  isSucceed:"true",
     */
    public String ip;
    /**
     * Ports are kept as text, for example "6090" as in the comment above; turning one into a
     * number is up to the caller, and Integer.parseInt would throw on non-digit text.
     */
    public String port;
    public String socket_ip;
    public String socket_port;
    /**
     * Also text, not boolean, so checks on it compare strings.
     */
    public String isautopay;

    public String getIsautopay() {
        return isautopay;
    }

    public void setIsautopay(String isautopay) {
        this.isautopay = isautopay;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getSocket_ip() {
        return socket_ip;
    }

    public void setSocket_ip(String socket_ip) {
        this.socket_ip = socket_ip;
    }

    public String getSocket_port() {
        return socket_port;
    }

    public void setSocket_port(String socket_port) {
        this.socket_port = socket_port;
    }

    @Override
    public String toString() {
        return "ServerBean{" +
                "ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", socket_ip='" + socket_ip + '\'' +
                ", socket_port='" + socket_port + '\'' +
                '}';
    }
}
