package com.example.modulewebview.self;

/**
 * Page script calls these through JSInterface, and APICloudWebView implements them.
 */
public interface JSBridge {


    //执行下载任务
    void download(String url);
    //检查是否安装
    int isInstall(String packageName);
    //执行open app
    void openApp(String packageName);
    //执行exit
    void exit();
}
