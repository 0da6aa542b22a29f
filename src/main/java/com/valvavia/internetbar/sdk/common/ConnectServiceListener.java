package com.valvavia.internetbar.sdk.common;

import com.valvavia.internetbar.sdk.bean.MachineBean;

/**
 * Callbacks for the connect flow. Errors carry the server's business code together with the
 * machine details.
 */
public interface ConnectServiceListener {


    /**
     *
     * @param bizCode 返回的业务码
     * @param machineBean 机器信息
     */
    void onServiceError(int bizCode, MachineBean machineBean);

    /**
     * 连接远程服务器成功
     * @param type
     */
    void onConnectSuccess(int type);

    /**
     * 解析连接成功的数据
     * @param serverContent
     */
    void onSuccess(String serverContent);


    /**
     * 解析连接失败的数据
     */
    void onConnectFail( );


    /**
     * 退出
     * @param machineBean
     */
    void onBackHome(MachineBean machineBean);

}
