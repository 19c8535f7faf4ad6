package com.sys.common.util.cmd;

/**
 * 执行外部cmd命令
 */
public interface CommandLauncher
{
    
    /**
     * 执行cmd命令
     * @param command 命令
     * @return
     * @throws Exception
     */
    Process executeCmd(String command) throws Exception;
    
    
    /**
     * 执行cmd命令
     * @param command 命令
     * @param isExec
     * @return
     * @throws Exception
     */
    Process executeCmd(String command, String isExec) throws Exception;
    
    
    /**
     * 执行.sh文件,Windows上默认为.bat文件
     * @param commandFile
     * @return
     * @throws Exception
     */
    Process executeCmdByShFile(String commandFile) throws Exception;
    

    
    /**
     * Each call returns the launched Process, which gives the caller its exit code and output
     * streams.
     */
    Process startService(String command);
    Process reStartService(String command);
    Process shutdownService(String command);
    
    Process startService(String command, String param);
    Process reStartService(String command, String param);
    
    @Deprecated
    Process startWebService(String executeParam1, String executeParam2);
    @Deprecated
    Process startWebService(String executeParam1, String executeParam2, String param);
    @Deprecated
    Process shutdownWebService(String cmd, String cmd2);
    
    
}
