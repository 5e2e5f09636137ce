package org.dorlalor.html.swing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HtmlTest {

    @Test
    public void elementParsesAndWritesBack() {
        String html = "<html><head aaa=\"111\">3333</head><body style=\"font-size:30\" >"
                + "<font color=\"red\" >a<br>b;</font>ddd</body>nnn</html>";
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
    public void addElementAndAttribute() {
        Element element = new Element("<p>x</p>", "p");
        Element child = element.addElement("b");
        child.setText("y");
        element.addAttribute(new Attribute("id", "1"));
        assertEquals("<p id=\"1\"><b>y</b>x</p>", element.toString());
        assertEquals("1", new Element(element.toString(), "p").attributeAt("id"));
    }

    @Test(expected = RuntimeException.class)
    public void elementWithoutClosingTagIsInvalid() {
        new Element("<p>x", "p");
    }

    @Test
    public void documentPlainTextOfBody() {
        Document document = new Document();
        assertEquals("", document.parseHtmlToPlainText());
        assertEquals("第一行\n第二行", document.parseHtmlToPlainText(
                "<html><head>t</head><body bgcolor=\"white\">第一行<br>第二行</body></html>"));
    }
}
