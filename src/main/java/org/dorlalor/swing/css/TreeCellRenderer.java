/*
 * Customizes JTree node icons on top of DefaultTreeCellRenderer. For each node, the superclass
 * first sets up the label text, colors and icon. This class then clears the icon or changes icons
 * according to a hidden-icon flag or a renderer type string. Both are fixed at construction, and
 * the same component instance is returned for every cell.
 */
package org.dorlalor.swing.css;

import java.awt.Component;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 功能: 树节点渲染器.
 */
public class TreeCellRenderer extends DefaultTreeCellRenderer implements Serializable, Cloneable{
    private static final long serialVersionUID = 1L;
    /**渲染器类型:普通的*/
    public static final String RENDERER_TYPE_SIMPLE = "RENDERER_TYPE_SIMPLE";
    /**渲染器类型:极端型的(普通文件节点图标不显示)*/
    public static final String RENDERER_TYPE_DANDYISM = "RENDERER_TYPE_DANDYISM";
    /**渲染器类型:文件夹风格的(所有节点图标均为文件夹图标)*/
    public static final String RENDERER_TYPE_ALL_FOLDER = "RENDERER_TYPE_ALL_FOLDER";

    /**是否把图标隐藏*/
    private boolean hiddenIcon;

    /**
     * 渲染器类型:
     * TreeCellRenderer.RENDERER_TYPE_SIMPLE     普通的
     * TreeCellRenderer.RENDERER_TYPE_DANDYISM   极端型的(普通文件节点图标不显示)
     * TreeCellRenderer.RENDERER_TYPE_ALL_FOLDER 文件夹风格的
     */
    private String rendererType;

    /**
     * 构造函数.
     */
    public TreeCellRenderer() {
        init();
    }

    /**
     * 构造函数.
     *
     * @param hiddenIcon 是否把图标隐藏
     */
    public TreeCellRenderer(boolean hiddenIcon) {
        this.hiddenIcon = hiddenIcon;
        init();
    }

    /**
     * 构造函数.
     *
     * @param rendererType 渲染器类型
     */
    public TreeCellRenderer(String rendererType) {
        this.rendererType = rendererType;
        init();
    }

    private void init(){
        // A null type becomes the empty string, so the equals checks never meet null. An empty or
        // unknown type matches no branch and leaves the superclass icons unchanged.
        rendererType = rendererType != null ? rendererType : "";
    }
    
    public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus) {

        super.getTreeCellRendererComponent(
                        tree, value, sel,
                        expanded, leaf, row,
                        hasFocus);

        // hiddenIcon takes priority over any renderer type, and it removes the icon of this cell
        // alone.
        if(hiddenIcon){
            this.setIcon(null);
        }else{
            if(rendererType.equals(RENDERER_TYPE_SIMPLE)){
                // These setters keep the icons the superclass picks on later calls. This cell
                // already got its icon above.
                setLeafIcon(getLeafIcon());
                setOpenIcon(getOpenIcon());
                setClosedIcon(getClosedIcon());
            }else if(rendererType.equals(RENDERER_TYPE_DANDYISM)){
                // Like the setters in the branch above, these change the icons used from the next
                // rendered cell onward: leaves then show no icon, and folders get an ImageIcon
                // with no image.
                setLeafIcon(null);
                setOpenIcon(new ImageIcon());
                setClosedIcon(new ImageIcon());
            }else if(rendererType.equals(RENDERER_TYPE_ALL_FOLDER)){
                // closedIcon is the superclass's protected closed-folder icon. Setting it straight
                // on this cell makes leaves and expanded folders draw it too.
                setIcon(closedIcon);
            }
        }

        return this;
    }

}
