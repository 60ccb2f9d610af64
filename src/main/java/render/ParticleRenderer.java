package render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The spark trail under the finger of SparkView. Each particle is a slot of ints the caller keeps
 * and hands back every frame: drawParticle moves the particle one step, draws it as a fading dot
 * and, while a finger is down, starts a spent slot again at the touch point.
 */
public class ParticleRenderer {

    /** Slot layout: alive flag, position, velocity (hundredths of a pixel), age, lifetime, radius. */
    private static final int ALIVE = 0, X = 1, Y = 2, VX = 3, VY = 4, AGE = 5, LIFE = 6, RADIUS = 7;

    /** Set by SparkView while one finger is on the screen; new sparks start only then. */
    public volatile boolean isTouching;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public void drawParticle(Canvas canvas, int touchX, int touchY, int[] particle, int color) {
        if (particle[ALIVE] == 0) {
            // Spent slots start again only under the finger, a few each frame.
            if (!isTouching || random.nextInt(100) >= 3) {
                return;
            }
            double angle = random.nextDouble() * Math.PI * 2;
            int speed = 100 + random.nextInt(500);
            particle[ALIVE] = 1;
            particle[X] = touchX * 100;
            particle[Y] = touchY * 100;
            particle[VX] = (int) (Math.cos(angle) * speed);
            particle[VY] = (int) (Math.sin(angle) * speed);
            particle[AGE] = 0;
            particle[LIFE] = 20 + random.nextInt(40);
            particle[RADIUS] = 2 + random.nextInt(6);
        }
        particle[X] += particle[VX];
        particle[Y] += particle[VY];
        // A little gravity pulls the sparks down.
        particle[VY] += 8;
        particle[AGE]++;
        if (particle[AGE] >= particle[LIFE]) {
            particle[ALIVE] = 0;
            return;
        }
        int alpha = 255 * (particle[LIFE] - particle[AGE]) / particle[LIFE];
        paint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawCircle(particle[X] / 100f, particle[Y] / 100f, particle[RADIUS], paint);
    }
}
