/*
 * Counts code lines per source file of a project and sums them per author. analyseProject reads
 * the project's .classpath to find source folders, walks each one depth-first with a stack, and
 * turns every non-hidden file into a CodeFileInfo through analyseFile. analyseFile counts lines
 * and finds an author only for Java files. showProjectStatisticsInfo runs this on the working
 * directory and prints the file count, the line total, and each author's file and line counts.
 */
package com.sys.common.util.statistics;

import com.sys.common.util.PatternUtils;
import com.sys.common.util.ResultTuple;
import com.sys.common.util.Stack;
import com.sys.common.util.file.FileLinerReader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 描述: 项目程序功能代码量统计
 */
public class ProjectCodeStatistics {
    public static final Logger logger = Logger.getLogger(ProjectCodeStatistics.class.getName());

    /** 项目配置文件 */
    private static final String PROJECT_CP_NAME = ".classpath";

    /** 项目目录 */
    private String projectRootPath = new File("").getAbsolutePath();

    /**
     * Keeps the default root, which is the absolute path of the JVM's working directory.
     */
    public ProjectCodeStatistics() {

    }

    public ProjectCodeStatistics(String projectRootPath) {
        this.projectRootPath = projectRootPath;
    }

    /**
     * Results follow the order of srcPaths. A missing or unreadable .classpath gives no paths, so
     * the list comes back empty.
     */
    public List<CodeFileInfo> analyseProject() {
        List<CodeFileInfo> codeFileInfos = new ArrayList<CodeFileInfo>();
        logger.info(new StringBuilder("分析的目标项目路径为:").append(projectRootPath).toString());
        List<String> srcPaths = getSrcPaths();
        logger.info(new StringBuilder("要分析的项目源码路径为:").append(srcPaths).toString());
        for (String srcPath : srcPaths) {
            getFileInfos(srcPath, codeFileInfos);
        }
        return codeFileInfos;
    }

    /**
     * 描述: 获取指定目录下所有文件名. 给定目录路径，分别统计代码数量.
     * 
     * @param srcPath
     * @param codeFileInfos
     */
    private void getFileInfos(String srcPath, List<CodeFileInfo> codeFileInfos) {
        // 源代码根目录
        File srcDir = new File(srcPath);
        // 目录数据结构-栈
        Stack<File> stack = new Stack<File>();
        stack.push(srcDir);
        // The loop ends only when peek() yields null, so the stack is expected to report emptiness
        // that way.
        while (stack.peek() != null) {
            File temp = stack.pop();
            if (temp.isDirectory()) {
                File[] subFiles = temp.listFiles();
                // listFiles gives null on an I/O error; both null and an empty folder add nothing.
                if (subFiles != null && subFiles.length > 0) {
                    for (File sf : subFiles) {
                        // 过滤隐藏文件
                        if (sf.isHidden()) {
                            continue;
                        }
                        // Children are popped in reverse of the order they were pushed, so the
                        // walk is depth-first. A hidden directory is skipped together with
                        // everything inside it.
                        stack.push(sf);
                    }
                }
            } else {
                CodeFileInfo fileInfo = analyseFile(temp);
                // Every regular file is recorded whatever its type; a non-Java file ends with zero
                // lines and the default author.
                codeFileInfos.add(fileInfo);
            }
        }
    }

    /**
     * 描述: 分析代码文件. 已支持java.
     * 
     * @param codeFile
     * @return
     */
    private CodeFileInfo analyseFile(File codeFile) {
        // The Counter and the two Signals are final objects, so the anonymous callback can change
        // their state across lines even though it cannot reassign locals.
        final CodeFileInfo fileInfo = new CodeFileInfo(codeFile.getName());
        // 设置默认作者
        fileInfo.setAuthor("未知");
        // 代码行数统计
        final Counter counter = new Counter();
        // multiLineCommentSignal is true while inside a block comment opened at the start of a
        // line. authorSignal turns true after the first author line, so later author lines are
        // ignored.
        final Signal multiLineCommentSignal = new Signal();
        final Signal authorSignal = new Signal();
        FileLinerReader linerReader = new FileLinerReader(codeFile);
        linerReader.read(new FileLinerReader.LineCallback() {
            @Override
            public void onLine(String line, int lineNo) {
                line = line.trim();
                if (line.length() == 0) {
                    return;
                }
                // Only Java files are analysed, so every other type counts nothing.
                if (fileInfo.getType().equals(CodeFileInfo.Type.JAVA)) {
                    // 判断注释
                    if (line.startsWith("//")) {
                        // 单行注释信号量不作处理
                        return;
                    } else if (line.startsWith("/*")) {
                        // 注释在同一行结束时,不翻转多行注释信号量,此句这样判断不甚严谨,会造成误统计,但可以统计大部分情况了
                        if (line.contains("*/")) {
                            return;
                        }
                        // 翻转多行注释信息量
                        multiLineCommentSignal.reverse();
                    } else if (line.startsWith("*/")) {
                        // 翻转多行注释信息量
                        multiLineCommentSignal.reverse();
                    } else if (line.startsWith("package") || line.startsWith("import")) {
                        // java类的包申明和引用数据不统计进来
                        return;
                    } else {

                        // 注释, 判断是否输出作者信息
                        if (multiLineCommentSignal.sign()) {
                            if (!authorSignal.sign() && line.contains(fileInfo.getType().getAuthorFlag())) {
                                // 获取作者人名
                                // 使用author作为group key,即map的key
                                String authorKey = "author";
                                // The line must hold a '*', then "@author", then at least one
                                // character and a full-width or ASCII colon; the text after the
                                // colon and its spaces is captured, and any trailing tag such as
                                // <br/> is dropped with what follows it. For example, "* @author
                                // x: team-a" gives "team-a", while "* @author: team-a" does not
                                // fit.
                                Map<String, String> map = PatternUtils.capture("^[^\\*]*\\*\\s*@author(?:(?:[^：]+：)|(?:[^:]+:))\\s*(.*?)(?:<\\w+/>.*)?$",
                                                line,
                                                authorKey);
                                String author = map.get(authorKey);
                                if (author != null) {
                                    fileInfo.setAuthor(author);
                                }
                                // 记录作者信息
                                authorSignal.reverse();
                            }
                        } else {
                            // A line is counted only outside a block comment and only when it is
                            // not a marker, package or import line.
                            counter.add();
                        }
                    }
                }
            }
        });

        fileInfo.setCodeLineCount(counter.get());

        return fileInfo;
    }

    /**
     * Joins the root, "/" and the path of each classpathentry whose kind is src. Any path
     * containing "test" anywhere is skipped, for example "src/test/java" and also "src/contest".
     */
    private List<String> getSrcPaths() {
        List<String> srcPaths = new ArrayList<String>();
        File cpf = new File(new StringBuilder(String.valueOf(projectRootPath)).append("/").append(PROJECT_CP_NAME).toString());
        SAXReader reader = new SAXReader(false);
        // 禁止加载外部实体
        try {
            // If the parser rejects a feature, the stack trace is printed and parsing goes on with
            // the features set so far.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        Document dom;
        try {
            // A missing or malformed file makes read throw DocumentException; it is printed and
            // the list stays empty.
            dom = reader.read(cpf);

            List<Node> srcNodes = dom.selectNodes("/classpath/classpathentry[@kind='src']");
            for (Node node : srcNodes) {
                if (node instanceof Element) {
                    Element element = (Element) node;
                    String path = element.attributeValue("path");
                    if (path.contains("test")) {
                        continue;
                    }
                    String srcPath = new StringBuilder(String.valueOf(projectRootPath)).append("/").append(path).toString();
                    srcPaths.add(srcPath);
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return srcPaths;
    }

    /**
     * Output goes to standard output. Author lines follow HashMap iteration order, so they are not
     * sorted.
     */
    public static void showProjectStatisticsInfo() {

        // 分割线
        String dividingLine = "===============================";

        ProjectCodeStatistics codeStatistics = new ProjectCodeStatistics();
        List<CodeFileInfo> infos = codeStatistics.analyseProject();
        
        System.out.println(dividingLine);
        System.out.println(new StringBuilder("本项目共有功能代码文件[").append(infos.size()).append("]个!").toString());
        System.out.println(dividingLine);

        long sum = 0;
        // Maps each author to (file count, line total); files with no author found are grouped
        // under the default "未知".
        Map<String, ResultTuple<Integer, Long>> infoMap = new HashMap<String, ResultTuple<Integer, Long>>();
        for (CodeFileInfo info : infos) {
            String author = info.getAuthor();
            ResultTuple<Integer, Long> result = infoMap.get(author);
            if (result == null) {
                // For example, one author's files of 10 and 5 lines end as (2, 15).
                result = new ResultTuple<Integer, Long>(1, info.getCodeLineCount());
                infoMap.put(author, result);
            } else {
                result.setResultOne(result.getResultOne() + 1);
                result.setResultTwo(result.getResultTwo() + info.getCodeLineCount());
            }
            // sum adds every file, so it equals the total of all authors' line counts.
            sum += info.getCodeLineCount();
        }

        System.out.println(new StringBuilder("供包含源代码[").append(sum).append("]行!").toString());
        System.out.println(dividingLine);

        for (String author : infoMap.keySet()) {
            System.out.println(new StringBuilder("成员[").append(author)
                            .append("]贡献源代码文件[")
                            .append(infoMap.get(author).getResultOne())
                            .append("]个,共计代码[")
                            .append(infoMap.get(author).getResultTwo())
                            .append("]行!")
                            .toString());
        }

        System.out.println(dividingLine);
    }
    


}
