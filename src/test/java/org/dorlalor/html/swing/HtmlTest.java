/*
 * Tests for the Element parser and for Document's text extraction. They cover parsing a tag with
 * its attributes and children, writing it back in normalised form, editing it, and reducing a page
 * body to plain text.
 */
package org.dorlalor.html.swing;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class HtmlTest {

    @Test
    public void elementParsesAndWritesBack() {
        String html = "<html><head aaa=\"111\">3333</head><body style=\"font-size:30\" >"
                + "<font color=\"red\" >a<br>b;</font>ddd</body>nnn</html>";
        // When written back, spaces before > are dropped. getText gives only the element's own
        // text, not its children's, and br inside font stays as text.
        Element element = new Element(html, "html");
        assertEquals("<html><head aaa=\"111\">3333</head><body style=\"font-size:30\"><font color=\"red\">a<br>b;</font>ddd</body>nnn</html>",
                element.toString());
        assertEquals("nnn", element.getText());
        Element head = (Element) element.content().get(0);
        assertEquals("111", head.attributeAt("aaa"));
        Element font = (Element) ((Element) element.content().get(1)).content().get(0);
        assertEquals("red", font.attributeAt("color"));
        assertEquals("a<br>b;", font.getText());
    }

    @Test
    public void nestedSameNameAndBareAttributes() {
        String html = "<html><div><div>a</div><div>b</div></div>c</html>";
        // Nested divs of the same name are matched to their own closing tags.
        Element element = new Element(html, "html");
        assertEquals(1, element.content().size());
        assertEquals(2, ((Element) element.content().get(0)).content().size());
        assertEquals(html, element.toString());

        // Spaces around = are allowed, and a bare attribute such as nowrap has the empty string as
        // its value.
        Element cell = new Element("<td nowrap width = \"5\" height=\"2\">x</td>", "td");
        assertEquals("5", cell.attributeAt("width"));
        assertEquals("2", cell.attributeAt("height"));
        assertEquals("", cell.attributeAt("nowrap"));
    }

    @Test
    public void textStaysBetweenChildren() {
        Element element = new Element("<p>Hello <b>world</b>, bye</p>", "p");
        assertEquals("<p>Hello <b>world</b>, bye</p>", element.toString());
        // getText joins the text pieces around the children. setText replaces all of them with one
        // piece placed before the children.
        assertEquals("Hello , bye", element.getText());
        assertEquals(1, element.content().size());
        element.setText("z");
        assertEquals("<p>z<b>world</b></p>", element.toString());
    }

    @Test
    public void addElementAndAttribute() {
        Element element = new Element("<p>x</p>", "p");
        // addElement returns the new child, which is appended after the existing text, and the
        // added attribute survives a reparse.
        Element child = element.addElement("b");
        child.setText("y");
        element.addAttribute(new Attribute("id", "1"));
        assertEquals("<p id=\"1\">x<b>y</b></p>", element.toString());
        assertEquals("1", new Element(element.toString(), "p").attributeAt("id"));
    }

    @Test(expected = RuntimeException.class)
    public void elementWithoutClosingTagIsInvalid() {
        new Element("<p>x", "p");
    }

    @Test
    public void documentPlainTextOfBody() throws IOException {
        Document document = new Document();
        // An empty Document gives empty text. Only the body's text is kept: br becomes a newline,
        // and inline tags such as a are dropped while their content stays.
        assertEquals("", document.parseHtmlToPlainText());
        assertEquals("第一行\n第二行", document.parseHtmlToPlainText(
                "<html><head>t</head><body bgcolor=\"white\">第一行<br>第二行</body></html>"));
        assertEquals("请点击这里下载文件。", document.parseHtmlToPlainText(
                "<html><body><p>请点击<a href=\"/f.zip\">这里</a>下载文件。</p></body></html>"));
        assertEquals("He said \"yes\" twice\n第二行", document.parseHtmlToPlainText(
                "<html><body>He said \"yes\" twice<br>第二行</body></html>"));
        // A > inside a quoted attribute value does not end the tag.
        assertEquals("链接", document.parseHtmlToPlainText("<html><body><a title=\"a>b\">链接</a></body></html>"));
        // Words on adjacent lines of a file stay apart.
        assertEquals("one two", new Document(new ByteArrayInputStream("<html><body>one\ntwo</body></html>".getBytes()), "UTF-8")
                .parseHtmlToPlainText());
    }
}
