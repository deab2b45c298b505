import java.util.ArrayList;

import processing.core.PApplet;

public class learnworms extends PApplet {
	public void keyPressed() {
		// Any key clears finished worms; one still being drawn is kept.
		worms = new ArrayList<Worm>();
	}
	ArrayList<Worm> worms = new ArrayList<Worm>();
	Worm worm;

	public void setup() {
		smooth();
		strokeWeight(5);
		size(500,500);
	}

	public void draw() {
		background(0);

		if (mousePressed) {
			if (worm == null) {
				worm = new Worm();
			} else {
				worm.addPoint();
			}
		} else {
			if (worm != null) {
				worms.add(worm);
				worm = null;
			}
		}

		for (Worm worm : worms) {
			worm.draw();
		}
		if (worm != null)
			worm.draw();

	}

	class Worm {
		ArrayList<Point> points = new ArrayList<Point>();
		float startx, starty;
		float lastx, lasty;
		int c;
		int ptr;

		Worm() {
			this.c = color(random(128,250), random(128,250), random(128,250));
			this.startx = mouseX;
			this.starty = mouseY;
			this.lastx = startx;
			this.lasty = starty;
		}

		public void addPoint() {
			// Each step is stored as an offset from the previous mouse position, so draw()
			// rebuilds the path from the start point.
			points.add(new Point(mouseX-lastx, mouseY-lasty));
			lastx = mouseX; 
			lasty = mouseY;
		}

		public void draw() {
			stroke(c);

			float x = startx, y = starty;
			for (Point point : points) {
				line(x,y, x+point.x, y+point.y);
				x += point.x;
				y += point.y;
			}

			// A finished worm keeps crawling by replaying its recorded steps while its head is on screen
			// and the steps move it; steps that end where they began would replay forever
			if (this != worm) {
				// Here worm is the applet's field, the stroke still being drawn. Bounds match the
				// window. Each replay appends one step and advances ptr by one, so ptr
				// stays a valid index.
				if (!points.isEmpty() && (lastx != startx || lasty != starty) && x >= 0 && x <= width && y >= 0 && y <= height) {
					Point point = points.get(ptr);
					points.add(point);
					ptr++;
				}
			}
		}

	}

	class Point {
		float x, y;
		Point(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}

	public static void main(String args[]) {
		PApplet.main(new String[] { "--bgcolor=#F0F0F0", "learnworms" });
	}

}
