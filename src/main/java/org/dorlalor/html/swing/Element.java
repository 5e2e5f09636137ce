/*
 * Parses an HTML string into a tree of nodes and writes it back out as markup. The constructor
 * calls parse, which checks for the node's start and closing tags, reads attributes from the start
 * tag and passes the inner text to setElementList. setElementList splits that text into leaf text
 * and child nodes, building each child with this same constructor. Leaf text is kept in one
 * buffer, and textIndex records how much of it came before each child; toString uses this pair to
 * rebuild the markup. addElement and addAttribute change the node and then refresh the stored
 * string from toString.
 */
package org.dorlalor.html.swing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dorlalor.util.Arithmetic;

/**
 * HTML结构结点类     
 */
public class Element {

    /**结点*/
    private String element;
    /**结点叶子节点文本*/
    private StringBuffer textsb = new StringBuffer();
    /**结点名*/
    private String name;
    /**结点属性名*/
    @SuppressWarnings("unchecked")
    private List attributeNames = new ArrayList();
    /**结点属性*/
    @SuppressWarnings("unchecked")
    private Map attributeMap = new HashMap();
    /**结点持有子节点*/
    @SuppressWarnings("unchecked")
    private List content =  new ArrayList();
    /**每个子节点之前的叶子节点文本长度*/
    @SuppressWarnings("unchecked")
    private List textIndex = new ArrayList();
    
    /**
     * 结点构造函数   
     * @param element
     * @param name
     */
    public Element(String element,final String name){
        this.element = element.trim();
        this.name = name;
        // parse runs at once, so a string lacking the start or closing tag for name makes the
        // constructor throw.
        this.parse();
    }
    /**
     * 初始化属性信息   
     */
    private void init(){
        // Every collection is emptied first, so parse always starts from a bare node.
        textsb.delete(0,textsb.length());
        this.attributeNames.clear();
        this.attributeMap.clear();
        this.content.clear();
        this.textIndex.clear();
    }   
    /**
     * 解析结点字符串,获得结点属性信息及结点结构   
     */
    @SuppressWarnings("unchecked")
    private void parse(){
        
        this.init();
        
        // Both checks are plain substring searches: "<b" also matches "<br", and the tag need not
        // be at the start. Text before the start tag is dropped by the substring below. On
        // failure, name and text are blanked before the RuntimeException leaves the constructor.
        if(this.element.indexOf("<"+this.name)<0||this.element.indexOf("</"+this.name+">")<0){
            String errormessage = "无效结点:"+this.name;
            this.element = "";
            this.name = "";
            throw new RuntimeException(errormessage);
        }
        if(this.element==null||this.element.length()==0){
            return ;
        }
        // content starts right after "<"+name and stops before the last closing tag, so "<p
        // id=\"1\">x</p>" gives " id=\"1\">x". The attributes and the inner markup are then split
        // at its first ">".
        String content = this.element.substring(this.element.indexOf("<"+this.name)+this.name.length()+1,this.element.lastIndexOf("</"+this.name+">"));
        String attributetext = content.substring(0,content.indexOf(">")).trim();
        if(attributetext.length()>0){
            // The list's last entry is split into name pieces below, and the entries before it are
            // used by position as values for the pieces that contain "=".
            List templist = Arithmetic.getInQuotSubStrings(attributetext);
            // Pieces are split on white space, with none kept around "=", and matched by position
            // to list entries; a piece with no "=", such as "disabled", gets an empty value.
            String[] arrOutQuot = ((String)templist.get(templist.size()-1)).replaceAll("\\s*=\\s*","=").split("\\s+");
            // count advances only on a piece with "=", so valueless pieces don't shift later
            // values.
            int  count = 0;
            for(int i = 0;i < arrOutQuot.length;i++){
                if(arrOutQuot[i].length()==0){continue;}
                if(arrOutQuot[i].indexOf("=")<0){this.attributeMap.put(arrOutQuot[i],"");continue;}
                this.attributeMap.put(arrOutQuot[i].substring(0,arrOutQuot[i].indexOf("=")),templist.get(count));
                count ++ ;
            }       
        }
        // Names are copied from the HashMap's key set, so their order, and the order toString
        // writes them in, follows the map rather than the source.
        Iterator iterator = this.attributeMap.keySet().iterator();
        while(iterator.hasNext()){
            this.attributeNames.add(iterator.next());
        }
        // Only the text after the start tag's ">" is searched for children, because the closing
        // tag was already cut off.
        content = content.substring(content.indexOf(">")+1);
        this.setElementList(content);
    }
    
    /**
     * Html结构结点-->字符串   
     */
    @SuppressWarnings("unchecked")
    public String  toString(){
       // Each child is written after the leaf text that came before it, so "<p>a<b>x</b>c</p>"
       // is written as it was read. Text set later with setText is cut at its own length.
       StringBuffer sb = new StringBuffer();
       sb.append("<").append(this.name);
       for(int i = 0;i < this.attributeNames.size();i++){
           String attributeName = (String)this.attributeNames.get(i);
           // Every value is written inside double quotes, so a valueless attribute comes out as
           // name="".
           sb.append(" ").append(attributeName).append("=\"").append(this.attributeMap.get(attributeName)).append("\"");
       }
       sb.append(">");
       int from = 0;
       for(int i = 0;i < this.content.size();i++){
           // to is clamped to the text length and falls back to it when a child has no recorded
           // offset, as when a child was added straight to the list returned by content().
           int to = i < this.textIndex.size() ? Math.min(((Integer)this.textIndex.get(i)).intValue(),this.textsb.length()) : this.textsb.length();
           sb.append(this.textsb.substring(from,to)).append(this.content.get(i));
           from = to;
       }
       sb.append(this.textsb.substring(from)).append("</").append(this.name).append(">");
       return sb.toString();
    }
    
    /**
     * 给出节点字符，解析出子节点及节点文本   
     * @param str
     */
    @SuppressWarnings("unchecked")
    private void setElementList(String str){
        
       // Each call takes the leading text and then one tag, recursing once per child or per
       // unclosed tag. Input with no "</", or with one only at position 0, is kept whole as leaf
       // text.
       if(str.indexOf("</") > 0){
           this.textsb.append(str.substring(0,str.indexOf("<")));
           str = str.substring(str.indexOf("<"));
           // The tag name runs to the first ">" and is cut at the first space.
           String name = str.substring(str.indexOf("<")+1,str.indexOf(">"));
           if(name.indexOf(" ")>0){
               name = name.substring(0,name.indexOf(" "));
           }
           // A child holding children of its own name ends at the closing tag that balances it:
           // each start tag met before the closing tag moves it on to the next one.
           int end = str.indexOf("</"+name);
           Matcher opens = Pattern.compile("<"+Pattern.quote(name)+"[ >]").matcher(str);
           for(boolean open = opens.find(1); open && end > 0 && opens.start() < end; open = opens.find()){
               end = str.indexOf("</"+name, end+1);
           }
           if(end > 0){
               // end+3+name.length() is just past "</name>". For "<i>x</i>c", end is 4, the child
               // is the first 8 characters "<i>x</i>", and "c" is left for the next call.
               String innerelement = str.substring(str.indexOf("<"),end+3+name.length());
               // The child's offset is the text length so far, so toString writes the child after
               // exactly that text.
               this.textIndex.add(Integer.valueOf(this.textsb.length()));
               this.content.add(new Element(innerelement,name));
               String spare = str.substring(end+3+name.length());
               this.setElementList(spare);
           }
           else{
               // A tag with no closing tag, such as "<br>", stays in the leaf text: "a<br>b" is
               // kept whole, and the next call starts after the ">".
               this.textsb.append(str.substring(0,str.indexOf(">")+1));
               this.setElementList(str.substring(str.indexOf(">")+1));
           }
       }
       else{
           this.textsb.append(str);
       }
    }
    /**
     * 添加子结点   
     * @param elementname
     * @return
     */
    public Element addElement(final String elementname){
        StringBuffer sb = new StringBuffer();
        // An empty child is built as "<x></x>" so that it passes parse's tag checks.
        sb.append("<").append(elementname).append("></").append(elementname).append(">");
        Element element = new Element(sb.toString(),elementname);
        this.addElement(element);
        return element;
    }
    /**
     * 添加子结点   
     * @param element
     */
    public void addElement(final Element element){
        // The new child's offset is the current text length, so it is written after all existing
        // text.
        this.textIndex.add(Integer.valueOf(this.textsb.length()));
        this.content.add(element);
        this.element = this.toString();
    }
    /**
     * 添加结点属性   
     * @param attribute
     */
    public void addAttribute(Attribute attribute){
        this.addAttribute(attribute.getName(),attribute.getValue());
    }
    /**
     * 添加结点属性   
     * @param name
     * @param value
     */
    @SuppressWarnings("unchecked")
    public void addAttribute(final String name,final String value){
        this.attributeMap.put(name,value);
        // A name already listed keeps its place and takes the new value.
        if(!this.attributeNames.contains(name)){
            this.attributeNames.add(name);
        }
        this.element = this.toString();
    }
    
    /**
     * 设置结点文本   
     * @param text
     */
    public void setText(String text){
        // Only the buffer changes; children keep their old offsets into it, and the stored string
        // is not refreshed.
        this.textsb.delete(0,textsb.length()).append(text);
    }
    /**
     * 得到本结点中的文本(没有被html标记包括起来的文本)   
     * @return
     */
    public String getText(){
        return this.textsb.toString();
    }
    /**
     * 获得本节点中,除文本外的所有子节点列表.索引从0开始   
     * @return
     */
    @SuppressWarnings("unchecked")
    public List content(){
        // The live list is returned, so callers who change it change what toString writes.
        return this.content;
    }
    
    /**
     * 获得指定属性的值   
     * @param  key
     * @return value
     */
    public String attributeAt(final String key){
        // Gives null for an absent attribute and "" for a valueless one.
        return (String)this.attributeMap.get(key);
    }
    
    /**
     * 获得本节点的节点名称   
     * @return name
     */
    public String getName(){
        return this.name;
    }
    /**
     * 获得本节点持有属性的列表   
     * @return attributeNames
     */
    @SuppressWarnings("unchecked")
    public List getAttributeNames(){
        return this.attributeNames;
    }
    
    public static void main(String[] args) {
        String html = "<html><head aaa=\"111\">3333</head><body style=\"font-size:30; color:blue; font-family:Courier New\" >"
        			+ "<font style=\"font-size:12; color:red; font-family:Courier New\" >aaaaaaa在地和aa<br>aaad地一人要在和aa;</font>"
        			+ "dddddddddddddddddd;;;;;;;;;</body>nnn</html>";
        // Demo: the "nnn" after </body> ends up as leaf text of html, written after the body
        // child.
        Element element = new Element(html,"html");
        System.out.println(element);
    }
}
