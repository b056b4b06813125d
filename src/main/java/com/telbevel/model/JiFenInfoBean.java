/*
 * Data holder for seven string fields and one nested ZhangHaoInfo record, each exposed both as a
 * public field and through getter and setter pairs over that field. No toString is overridden
 * here, so printing an instance gives the inherited form rather than these values.
 */
package com.telbevel.model;

public class JiFenInfoBean extends BaseBean {
    public String xjbi;
    public String zsbi;
    /**
     * Null until set, since nothing in this class creates a ZhangHaoInfo itself.
     */
    public ZhangHaoInfo shoukuanxinxi;
    public String bizhong;
    public String tip;
    public String weiti;
    public String xianjin;
    /**
     * Held as text like the other values, so any numeric use needs the caller to parse it.
     */
    public String tipnum;

    public String getTipnum() {
        return tipnum;
    }

    public void setTipnum(String tipnum) {
        this.tipnum = tipnum;
    }

    public String getWeiti() {
        return weiti;
    }

    public void setWeiti(String weiti) {
        this.weiti = weiti;
    }

    public String getXianjin() {
        return xianjin;
    }

    public void setXianjin(String xianjin) {
        this.xianjin = xianjin;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ZhangHaoInfo getShoukuanxinxi() {
        return shoukuanxinxi;
    }

    public String getBizhong() {
        return bizhong;
    }

    public void setBizhong(String bizhong) {
        this.bizhong = bizhong;
    }

    public String getXjbi() {
        return xjbi;
    }

    public void setXjbi(String xjbi) {
        this.xjbi = xjbi;
    }

    public String getZsbi() {
        return zsbi;
    }

    public void setZsbi(String zsbi) {
        this.zsbi = zsbi;
    }

    public void setShoukuanxinxi(ZhangHaoInfo shoukuanxinxi) {
        this.shoukuanxinxi = shoukuanxinxi;
    }

    /**
     * Declared as an inner class without static, so each ZhangHaoInfo instance is bound to an
     * enclosing JiFenInfoBean, and plain code outside must create it with outerInstance.new
     * ZhangHaoInfo().
     */
    public class ZhangHaoInfo {
        public String zhanghaoleixing;
        public String zhanghao;
        public String zhanghaoming;
        public String getZhanghaoleixing() {
            return zhanghaoleixing;
        }

        public void setZhanghaoleixing(String zhanghaoleixing) {
            this.zhanghaoleixing = zhanghaoleixing;
        }

        public String getZhanghao() {
            return zhanghao;
        }

        public void setZhanghao(String zhanghao) {
            this.zhanghao = zhanghao;
        }

        public String getZhanghaoming() {
            return zhanghaoming;
        }

        public void setZhanghaoming(String zhanghaoming) {
            this.zhanghaoming = zhanghaoming;
        }

    }

}
