/*
 * Lists, copies, reads, writes and deletes files and directories through java.io.File. Each public
 * listing call makes a fresh private instance whose fileList collects results while recursive
 * helpers walk the tree depth first, so calls share no state. The path-listing methods turn those
 * results into paths relative to a root. copy uses them to recreate a directory tree under a
 * target and then copies each file through writefile. read and write convert between a stream and
 * a list of lines in a named charset, GBK when none is given, and close the stream they are given.
 */
package org.dorlalor.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件系统类
 */
@SuppressWarnings("unchecked")
public class FileSystem {
    
    /**
     * Holds results during one listing call; the static method that created this instance sets it
     * before any helper runs.
     */
    private List fileList;
    
    /**
     * Instances come only from this class's static methods, and only to hold fileList.
     */
    private FileSystem(){
       
    }
    
    public static List getAllDirectoryList(final String root) {
       return getAllDirectoryList(new File(root));
    }
    
    public static List getAllDirectoryList(final File root) {
       // The result holds the root first, then every subdirectory in depth-first pre-order. It is
       // empty when root is not an existing directory.
       FileSystem fs = new FileSystem();
       fs.fileList = new ArrayList();
       if (root.isDirectory()) {
          fs.setDirectoryList(root);
       }
       return fs.fileList;
    }
    
    /**
     * A directory is added before its children, so a parent always comes before its
     * subdirectories. listFiles returns null for a directory that can't be listed, and the loop
     * treats that as empty.
     */
    private void setDirectoryList(final File directory) {
       this.fileList.add(directory);
       File[] files = directory.listFiles();
       for (int i = 0; files != null && i < files.length; i++) {
          if (files[i].isDirectory()) {
             this.setDirectoryList(files[i]);
          }
       }
    }
   
    public static List getAllDirectoryAbsPaths(String root) throws IOException {
       return getAllDirectoryAbsPaths(new File(root));
    }
    
    public static List getAllDirectoryAbsPaths(final File root) throws IOException{
      // Each subdirectory's canonical path has the root's canonical path cut off, so root /data
      // with subdirectory /data/a/b gives "/a/b", keeping the leading separator.
      String rootPath = root.getCanonicalPath();
      List fileList = getAllDirectoryList(root);
      if(fileList.size()>0){
          // Index 0 is the root itself, which would otherwise map to an empty string.
          fileList.remove(0);
      }    
      for(int i = 0;i<fileList.size();i++){
          String path = ((File)fileList.get(i)).getCanonicalPath();
          fileList.set(i,path.substring(rootPath.length()));
      }
      return fileList;
    }
   
    /**
     * 深度递归查询特定目录或文件下的所有文件.
     * @param String root:文件或目录字符串.
     * @return List
     */
    public static List getAllFileList(final String root) {
       return getAllFileList(new File(root));
    }
    
    /**
     * 深度递归查询特定目录或文件下的所有文件.
     * @param File root:文件或目录.
     * @return List
     */
    public static List getAllFileList(final File root) {
       FileSystem fs = new FileSystem();
       fs.fileList = new ArrayList();
       // A directory gives its files at every depth but no directories. A non-directory root is
       // returned as the only entry, even if it does not exist.
       if (root.isDirectory()) {
          fs.setFileList(root);
       }else{
          fs.fileList.add(root);
       }
       return fs.fileList;
    }
    
    /**
     * Walks depth first, recursing into subdirectories and adding every other entry.
     */
    private void setFileList(final File directory) {
       File[] files = directory.listFiles();
       for (int i = 0; files != null && i < files.length; i++) {
          if (files[i].isDirectory()) {
             setFileList(files[i]);
          }else{
              fileList.add(files[i]);
          }
       }
    }
    
    public static List getAllFileAbsPaths(String strRoot) throws IOException {
       return getAllFileAbsPaths(new File(strRoot));
    }
    
    public static List getAllFileAbsPaths(final File root) throws IOException{
      String rootPath = root.getCanonicalPath();
      List fileList = getAllFileList(root);
      // A file root lists only itself and is dropped here, so its result is empty. A directory
      // never contains itself, so its list is left as it is.
      if(fileList.size()==1&&fileList.get(0).equals(root)){
          fileList.remove(0);
      }
      // Suffixes are cut as in getAllDirectoryAbsPaths, so /data/a/f.txt under /data gives
      // "/a/f.txt".
      for(int i = 0;i<fileList.size();i++){
          String path = ((File)fileList.get(i)).getCanonicalPath();
          fileList.set(i,path.substring(rootPath.length()));
      }
      return fileList;
    }
    /**
     * 目录或文件的拷贝.如果目录或文件存在,将覆盖. 
     * @param String source 拷贝的文件或目录字符串.
     * @param String target 目标文件或目录字符串.
     * @exception IOException
     */
    public static void copy(String source, String target)throws IOException {
       copy(new File(source),new File(target));
    }
    
    /**
     * 目录或文件的拷贝.如果目录或文件存在,将覆盖. 
     * @param File source 拷贝的文件或目录.
     * @param File target 目标文件或目录.
     * @exception IOException
     */
    public static void copy(File source, File target)throws IOException {
      // Defaults to overwriting existing files.
      copy(source, target, true);
    }
    /**
     * 目录或文件的拷贝
     * @param String source 拷贝的文件或目录字符串.
     * @param String target 目标文件或目录字符串.
     * @param boolean overwrite:如果目标目录或文件存在,是否覆盖,
     * true:目录或文件存在,将覆盖;如果为false,目录或文件存在,将跳过,不做拷贝
     * @exception IOException
     */
    public static void copy(final String source, final String target,final boolean overwrite) throws IOException {
       copy(new File(source),new File(target),overwrite);
    }
    /**
     * 目录或文件的拷贝
     * @param File source 拷贝的文件或目录.
     * @param File target 目标文件或目录.
     * @param boolean overwrite:如果目标目录或文件存在,是否覆盖,
     * true:目录或文件存在,将覆盖;如果为false,目录或文件存在,将跳过,不做拷贝
     * @exception IOException
     */
    public static void copy(final File source, final File target,final boolean overwrite) throws IOException {
      // Three cases follow. A directory copied into a directory merges the trees; a file copied
      // into a directory is copied under its own name; a file copied to any other path goes to
      // that path. A directory source needs an existing target directory, otherwise an IOException
      // is thrown.
      if(target.isDirectory()){
         if(source.isDirectory()){
             // Directories are created first, parents before children, so every file below has a
             // folder to go into. The source directory itself is not recreated: /s/d/f.txt copied
             // to /t lands at /t/d/f.txt.
             List sourceDirAbsPathList = getAllDirectoryAbsPaths(source);
             for(int i = 0;i < sourceDirAbsPathList.size();i++){
                 String targetDirPath = target.getCanonicalPath()+File.separator+sourceDirAbsPathList.get(i);
                 File targetdirectory = new File(targetDirPath);
                 if(!targetdirectory.exists()){
                     targetdirectory.mkdirs();
                 }
             }
            List sourceList = getAllFileList(source);
            for(int i = 0;i < sourceList.size();i++){
                File sourcefile = (File)sourceList.get(i);
                String abspath = sourcefile.getCanonicalPath().substring(source.getCanonicalPath().length());
                File targetfile = new File(target.getCanonicalPath()+File.separator+abspath);
                // With overwrite false, an existing target file is kept as it is; missing files
                // are always written.
                if(!targetfile.exists()||overwrite){
                    writefile(sourcefile,targetfile);
                }
            }
         }else{
            // Only the target's direct entries are checked, and any entry with the source's name,
            // file or directory, makes the call return without copying.
            if(!overwrite){
                File[] files = target.listFiles();
                for(int i = 0;i < files.length;i++){
                    if(files[i].getName().equals(source.getName())){
                        return;
                    }
                }
            }
            // The file is written into the target directory under its own name.
            File targetFile =  new File(target.getCanonicalPath()+File.separator+source.getName());
            writefile(source,targetFile);
         }
      }else{
          if(source.isDirectory()){
              // A directory can't be copied onto a path that is not an existing directory.
              throw  new IOException("非文件"+source);
          }else{
              // An existing target file is left alone when overwrite is false.
              if(target.exists()){
                  if(!overwrite){
                      return;
                  }
              }
              writefile(source,target);
          }
      }
    }
    
    /**
     * Copies byte by byte through buffered streams. FileOutputStream creates or truncates the
     * target, whose parent directory must already exist. The input is closed before the output.
     */
    private static void writefile(final File source,final File target)throws IOException {
       BufferedInputStream bis = null;
       BufferedOutputStream bos = null;
       try {
          bis = new BufferedInputStream(new FileInputStream(source));
          bos = new BufferedOutputStream(new FileOutputStream(target));
          int n = 0;
          while ((n = bis.read()) != -1) {
             bos.write(n);
          }
       } finally {
          if (bis != null) {
             bis.close();
          }
          if (bos != null) {
             bos.close();
          }
       }
    }
    
    /**
     * 读取文件转化为字符串列表
     * @param String source:读取字符串.
     * @exception IOException,FileNotFoundException
     */
    public static List read(String source)
          throws IOException{
       return read(new File(source));
    }
    
    /**
     * 读取文件转化为字符串列表
     * @param File source:读取文件.
     * @exception IOException,FileNotFoundException
     */
    public static List read(File source)
          throws IOException{
       // The stream opened here is closed by the final read overload.
       return read(new FileInputStream(source));
    }
    
    /**
     * 读取文件转化为字符串列表
     * @param InputStream is:读取文字流.
     * @exception IOException
     */
    public static List read(InputStream is)
          throws IOException{
      // Defaults to the GBK charset.
      return read(is,"GBK");
    }
    
    /**
     * 读取文件转化为字符串列表
     * @param String source:读取字符串.
     * @exception IOException,FileNotFoundException
     */
    public static List read(String source,String encoding)
          throws IOException{
       return read(new File(source),encoding);
    }
    
    /**
     * 读取文件转化为字符串列表
     * @param File source:读取文件.
     * @exception IOException,FileNotFoundException
     */
    public static List read(File source,String encoding)
          throws IOException{
       return read(new FileInputStream(source),encoding);
    }
    
    /**
     * 读取文件转化为字符串列表
     * @param InputStream is:读取文字流
     * @exception IOException
     */
    public static List read(InputStream is,String encoding)
          throws IOException{
       // Returns one entry per line, without its line terminator, and an empty list for empty
       // input. Closing the reader also closes the stream. If the reader could not be built, for
       // example for an unknown charset name, the stream is closed directly.
       List readList = new ArrayList();
       BufferedReader br = null;
       try {
          br = new BufferedReader(new InputStreamReader(is,encoding));
          String value = null;
          while ((value = br.readLine()) != null) {
             readList.add(value);
          }
       } finally {
           if(br!=null){
               br.close();
           }else{
               is.close();
           }
       }
       return readList;
    }
    
    /**
     * 字符列表写入文件,文件默认编码为"GBK"
     * @param  List sourceList:要写入的字符列表.
     * @param  String target:目标文件字符串,如果文件已经存在,将覆盖.
     * @exception IOException
     */
    public static void write(List sourceList,String target)
          throws IOException{
        write(sourceList,new File(target));
    }
    
    /**
     * 字符列表写入文件,文件默认编码为"GBK"
     * @param  List sourceList:要写入的字符列表.
     * @param  File target:目标文件,如果文件已经存在,将覆盖.
     * @exception IOException
     */
    public static void write(List sourceList,File target)
          throws IOException{
        // FileOutputStream opens the file here, emptying an existing file before any line is
        // written.
        write(sourceList,new FileOutputStream(target));
    }
    
    /**
     * 字符列表写入文件,文件默认编码为"GBK"
     * @param  List sourceList:要写入的字符列表.
     * @param  OutputStream os:
     * @exception IOException
     */
    public static void write(List sourceList,OutputStream os)
          throws IOException{
        // The overwrite flag is passed down to the last write overload, which never reads it.
        write(sourceList,os,true);
    }
    
    /**
     * 字符列表写入文件,文件默认编码为"GBK",文件将被覆盖
     * @param  List sourceList:要写入的字符列表.
     * @param  String target:目标文件字符串.
     * @param  boolean overwrite:当前不影响写入
     * @exception IOException
     */
    public static void write(List sourceList,String target,boolean overwrite)
          throws IOException{
        write(sourceList, new File(target),overwrite);
    }
    
    /**
     * 字符列表写入文件,文件默认编码为"GBK",文件将被覆盖
     * @param  List sourceList:要写入的字符列表.
     * @param  File target:目标文件.
     * @param  boolean overwrite:当前不影响写入
     * @exception IOException
     */
    public static void write(List sourceList,File target,boolean overwrite)
          throws IOException{
        // The file is opened, and emptied if it exists, here, whatever overwrite is.
        write(sourceList, new FileOutputStream(target),overwrite);
    }
    
    /**
     * 字符列表写入文件,文件默认编码为"GBK"
     * @param  List sourceList:要写入的字符列表.
     * @param  OutputStream os:
     * @param  boolean overwrite:当前不影响写入
     * @exception IOException
     */
    public static void write(List sourceList,OutputStream os,boolean overwrite)
          throws IOException{
        // Defaults to the GBK charset.
        write(sourceList,os,"GBK",overwrite);
    }
    
    /**
     * 字符列表按指定编码写入文件,文件将被覆盖
     * @param  List sourceList:要写入的字符列表.
     * @param  String target:目标文件字符串,如果文件已经存在,将覆盖.
     * @param  String encoding:指定写入文件编码.
     * @exception IOException
     */
    public static void write(List sourceList,String target,String encoding )
          throws IOException{
        write(sourceList,new File(target),encoding);
    }
    
    /**
     * 字符列表按指定编码写入文件,文件将被覆盖
     * @param  List sourceList:要写入的字符列表.
     * @param  File target:目标文件,如果文件已经存在,将覆盖.
     * @param  String encoding:指定写入文件编码.
     * @exception IOException
     */
    public static void write(List sourceList,File target,String encoding )
          throws IOException{
        write(sourceList,new FileOutputStream(target),encoding);
    }
    
    /**
     * 字符列表按指定编码写入输出流
     * @param  List sourceList:要写入的字符列表.
     * @param  OutputStream os
     * @param  String encoding:指定写入文件编码.
     * @exception IOException
     */
    public static void write(List sourceList,OutputStream os,String encoding )
          throws IOException{
        write(sourceList,os,encoding,true);
    }
    
    /**
     * 字符列表按指定编码写入文件,文件将被覆盖
     * @param  List sourceList:要写入的字符列表.
     * @param  String target:目标文件字符串,如果文件已经存在,将覆盖.
     * @param  String encoding:指定写入文件编码.
     * @param  boolean overwrite:当前不影响写入
     * @exception IOException
     */
    public static void write(List sourceList,String target,String encoding,boolean overwrite )
          throws IOException{
        write(sourceList,new File(target),encoding,overwrite);
    }
    
    /**
     * 字符列表按指定编码写入文件,文件将被覆盖
     * @param  List sourceList:要写入的字符列表.
     * @param  File target:目标文件,如果文件已经存在,将覆盖.
     * @param  String encoding:指定写入文件编码.
     * @param  boolean overwrite:当前不影响写入
     * @exception IOException
     */
    public static void write(List sourceList,File target,String encoding,boolean overwrite )
          throws IOException{
        write(sourceList,new FileOutputStream(target),encoding,overwrite);
    }
    
    /**
     * 字符列表按指定编码写入输出流,每项一行
     * @param  List sourceList:要写入的字符列表
     * @param  OutputStream os
     * @param  String encoding:指定写入文件编码.
     * @param  boolean overwrite:当前不影响写入
     * @exception IOException
     */
    public static void write(List sourceList,OutputStream os,String encoding,boolean overwrite )
          throws IOException{
       // Each entry is cast to String and followed by newLine's platform line separator, so a
       // non-String entry throws ClassCastException. Closing the writer flushes it and closes the
       // stream; if the writer could not be built, the stream is closed directly.
       BufferedWriter bw = null;
       try{
          bw  = new BufferedWriter(new OutputStreamWriter(os,encoding));
          for(int i = 0;i < sourceList.size();i++){
              bw.write((String)sourceList.get(i));
              bw.newLine();
          }
       }
       finally {
          if(bw!=null){
              bw.close();
          }else{
              os.close();
          }
       }
    }
    
    public static void delete(String file) throws IOException {
        delete(new File(file));
    }
    
    public static void delete(File file) throws IOException {
        // Defaults to removing the directory itself as well.
        delete(file,true);
    }
    
    /**
     * 文件或目录删除
     * @param String file:删除的文件或目录.
     * @param boolean owner:是否删除目录
     * 如果file为目录,如果false则只删除其中内容,目录本身除外;
     * true:将删除整个目录,包括目录本身及其所有文件,
     * 如果file为文件,则直接删除.
     * @exception IOException
     */
    public static void delete(String file,boolean owner) throws IOException {
        delete(new File(file),owner);
    }
    
    /**
     * 文件或目录删除
     * @param File file:删除的文件或目录.
     * @param boolean owner:是否删除目录
     * 如果file为目录,如果false则只删除其中内容,目录本身除外;
     * true:将删除整个目录,包括目录本身及其所有文件,
     * 如果file为文件,则直接删除.
     * @exception IOException
     */
    public static void delete(File file,boolean owner) throws IOException {
        // For a directory, every entry is removed recursively, and the directory itself only when
        // owner is true; a file is deleted outright. File.delete's result is not checked, so
        // nothing is thrown when a removal does not happen or the file is missing.
        if(file.isDirectory()){
            File[] files = file.listFiles();
            for(int i = 0;files != null && i < files.length;i++){
                deletefile(files[i]);
            }
            if(owner){
                file.delete();
            }
        }else{
            file.delete();
        }
    }
    
    /**
     * Contents go before the directory itself, since File.delete removes only an empty directory.
     */
    private static void deletefile(File file) throws IOException {
        if(file.isDirectory()){
            File[] files = file.listFiles();
            for(int i = 0;files != null && i < files.length;i++){
                if(files[i].isDirectory()){
                    deletefile(files[i]);
                }else{
                    files[i].delete();
                }
            }
        }
        file.delete();
    }
    
    public static void main(String[] args) throws Exception {
        String source = "C:/Documents and Settings/user/桌面/temp/source/";
        String target = "C:/Documents and Settings/user/桌面/temp/target/";
        // Demo: copies one directory tree into another without overwriting.
        FileSystem.copy(source,target,false);
    }
}
