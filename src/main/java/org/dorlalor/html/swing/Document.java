package org.dorlalor.html.swing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.dorlalor.io.FileSystem;
import org.dorlalor.util.Arithmetic;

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
        // Lines are joined with no separator, so the source's line breaks are lost and words on
        // adjacent lines run together.
        List textlist = FileSystem.read(is,encoding);
        StringBuffer sb = new StringBuffer() ;
        for(int i = 0;i < textlist.size();i++){
            String row = (String)textlist.get(i);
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
        List textlist = Arithmetic.getInQuotSubStrings(this.plainText);
        // Only the last entry of the list is kept; an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        this.plainText = (String)textlist.get(textlist.size()-1);
        // Only the exact lowercase "<br>" becomes a newline; "<BR>" or "<br/>" are removed below
        // like any other tag.
        this.plainText = this.plainText.replaceAll("<br>", "\n");
        this.setBodyPlainText();
        
    }
    /**
     * 设置纯文本   
     */
    private void setBodyPlainText(){
        int count = Arithmetic.getSubFrequence(this.plainText,"<");
        if(count>0){
             for(int i = 0;i < count;i++){
                 // Each pass cuts from the first "<" to the first ">", so one tag goes per counted
                 // "<": "a<b>c</b>" becomes "ac".
                 this.plainText = this.plainText.substring(0,this.plainText.indexOf("<"))+this.plainText.substring(this.plainText.indexOf(">")+1);
             }
        }
    }
    
    public static void main(String[] args) throws Exception{
        Document document = new Document();
        System.out.println(document.parseHtmlToPlainText());
    }
}
