/* Stand-in for Minecraft's GridLayout: cells in rows and columns, each cell at its top left. */
package net.minecraft.client.gui.layouts;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class GridLayout implements LayoutElement {
    private final Map<LayoutElement, int[]> cells = new LinkedHashMap<>();
    private int rowSpacing;

    public GridLayout rowSpacing(int spacing) {
        this.rowSpacing = spacing;
        return this;
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column) {
        cells.put(child, new int[] {row, column});
        return child;
    }

    public void removeChildren() {
        cells.clear();
    }

    /** Where row (axis 0) or column (axis 1) number {@code index} starts: the rows or columns before it, each as large as its largest cell. */
    private int offset(int axis, int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            int size = 0;
            for (Map.Entry<LayoutElement, int[]> cell : cells.entrySet())
                if (cell.getValue()[axis] == i) size = Math.max(size, axis == 0 ? cell.getKey().getHeight() : cell.getKey().getWidth());
            offset += size + (axis == 0 ? rowSpacing : 0);
        }
        return offset;
    }

    private int end(int axis) {
        return offset(axis, cells.values().stream().mapToInt(cell -> cell[axis] + 1).max().orElse(0));
    }

    @Override
    public void setPosition(int x, int y) {
        cells.forEach((child, cell) -> child.setPosition(x + offset(1, cell[1]), y + offset(0, cell[0])));
    }

    @Override
    public int getWidth() {
        return end(1);
    }

    @Override
    public int getHeight() {
        return Math.max(0, end(0) - rowSpacing);
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        cells.keySet().forEach(child -> child.visitWidgets(visitor));
    }
}
