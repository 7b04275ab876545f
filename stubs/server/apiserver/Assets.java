// Stand-in for the app's API server: the pictures it serves itself under /assets/ (prize rule,
// expressions, gifts, discover placeholders), drawn on first request, and the size of an uploaded
// image.
package apiserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Assets {
    static final int EXPRESSION = 120;
    private static final Map<String, ApiServer.Raw> CACHE = new ConcurrentHashMap<>();

    private Assets() {
    }

    /** name is "<anything>.png" or "<anything>.gif"; the colour follows the name. */
    static ApiServer.Raw get(String name) {
        ApiServer.Raw raw = CACHE.get(name);
        if (raw == null) {
            String format = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : null;
            if (format == null || !name.matches("[A-Za-z0-9_-]+\\.(png|gif)")) {
                return new ApiServer.Raw(404, "text/plain; charset=utf-8", "not found".getBytes());
            }
            raw = new ApiServer.Raw(200, "image/" + format, draw(name, format));
            CACHE.put(name, raw);
        }
        return raw;
    }

    private static byte[] draw(String name, String format) {
        boolean rule = name.startsWith("prizerule");
        boolean face = name.startsWith("expr");
        int w = rule ? 640 : face ? EXPRESSION : 240, h = rule ? 960 : w;
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.95f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(face ? Color.WHITE : color);
        g.fillRect(0, 0, w, h);
        g.setColor(face ? color : color.brighter());
        if (rule) {
            for (int y = 80; y < h - 40; y += 120) {
                g.fillRect(40, y, w - 80, 60);
            }
        } else if (face) {
            g.fillOval(8, 8, w - 16, h - 16);
            g.setColor(Color.DARK_GRAY);
            g.fillOval(w / 3 - 8, h / 3, 16, 16);
            g.fillOval(2 * w / 3 - 8, h / 3, 16, 16);
            g.fillArc(w / 4, h / 2, w / 2, h / 4, 180, 180);
        } else {
            g.fillOval(w / 4, h / 4, w / 2, h / 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** {width, height} of an uploaded picture, {0, 0} when it can't be read. */
    static int[] size(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) {
                return new int[]{img.getWidth(), img.getHeight()};
            }
        } catch (IOException | RuntimeException ignored) {
        }
        return new int[]{0, 0};
    }
}
