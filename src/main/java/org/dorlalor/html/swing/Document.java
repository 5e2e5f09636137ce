package org.dorlalor.html.swing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.dorlalor.io.FileSystem;

/**
 * HTML解析文档     
 */
public class Document{
    
    /**HTML结点*/
    private Element htmlElement;
    /**HTMl纯文本内容*/
    private String plainText = "";
    
    /**
     * 默认构造函数    
     */
    public Document(){}
    /**
     * 构造函数   
     * @param htmlfile
     * @throws IOException 
     */
    public Document(File htmlfile) throws IOException{
        this(new FileInputStream(htmlfile));
    }
    /**
     * 构造函数   
     * @param is
     * @throws IOException 
     */
    public Document(InputStream is) throws IOException{
        // Without an encoding, the stream is decoded as GBK.
        this(is,"GBK");
    }
    /**
     * 构造函数   
     * @param htmlfile
     * @param encoding
     * @throws IOException 
     */
    public Document(File htmlfile,String encoding) throws IOException{
        this(new FileInputStream(htmlfile),encoding);
    }
    /**
     * 构造函数   
     * @param is
     * @param encoding
     * @throws IOException 
     */
    @SuppressWarnings("unchecked")
    public Document(InputStream is,String encoding) throws IOException{
        // Lines are joined with a space, as HTML reads a line break, so words on adjacent lines
        // stay apart.
        List textlist = FileSystem.read(is,encoding);
        StringBuffer sb = new StringBuffer() ;
        for(int i = 0;i < textlist.size();i++){
            String row = (String)textlist.get(i);
            if(i > 0) sb.append(" ");
            sb.append(row);
        }
        // Element throws RuntimeException unless the text contains both "<html" and "</html>".
        htmlElement = new Element(sb.toString(),"html");
    }
    /**
     * 构造函数   
     * @param text
     */
    public Document(String text){
        htmlElement = new Element(text,"html");
    }
    
    public String toString(){
        return htmlElement.toString();
    }
    /**
     * 解析HTML字符串   
     * @param  text,Html文本
     * @return 纯文本
     */
    public String parseHtmlToPlainText(String text) {
        htmlElement = new Element(text,"html");
        return parseHtmlToPlainText();
    }
    
    /**
     * 解析当前HTML结点   
     * @return 纯文本
     */
    @SuppressWarnings("unchecked")
    public String parseHtmlToPlainText() {
        
        // After the no-argument constructor there is no html element, so this returns plainText
        // unchanged, which starts as "".
        if(this.htmlElement!=null){
            List content = this.htmlElement.content();
            for(int i = 0; i < content.size(); i++){
                Element  element = (Element)content.get(i);
                // Every child named body, in any letter case, is parsed, and each one overwrites
                // plainText, so the last body wins.
                if(element.getName().equalsIgnoreCase("body")){
                    this.parseBodyHtml(element);
                }
            }
        }
        return this.plainText;
    }
    /**
     * 解析Body节点的内容   
     * @param  element Body结点
     */
    @SuppressWarnings("unchecked")
    private void parseBodyHtml(Element element){
        this.plainText = element.toString(); 
        // Only the exact lowercase "<br>" becomes a newline; "<BR>" or "<br/>" are removed below
        // like any other tag.
        this.plainText = this.plainText.replaceAll("<br>", "\n");
        this.setBodyPlainText();
        
    }
    /**
     * 设置纯文本   
     */
    private void setBodyPlainText(){
        // A tag runs from "<" to the first ">" outside double quotes, so "a<b title=\"x>y\">c</b>"
        // becomes "ac", and quoted text outside tags is kept.
        this.plainText = this.plainText.replaceAll("<(?:\"[^\"]*\"|[^\">])*+>","");
    }
    
    public static void main(String[] args) throws Exception{
        Document document = new Document();
        System.out.println(document.parseHtmlToPlainText());
    }
}
