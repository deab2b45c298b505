/*
 * JUnit tests drive one shared Processing sketch: it is started once and then halted, so each test
 * steps it by hand by setting the mouse fields and calling draw. The tests check the window setup,
 * that dragging records each frame's mouse offset, that released worms replay steps while their
 * head stays inside, that a key clears worms, and what a click without movement leaves.
 */
import static org.junit.Assert.*;

import org.junit.*;

import processing.core.PApplet;

public class learnwormsTest {
	/**
	 * Every test shares this one sketch, so its state carries over between tests except what reset
	 * clears.
	 */
	static learnworms s;

	@BeforeClass
	public static void start() throws Exception {
		s = new learnworms();
		PApplet.runSketch(new String[] { "learnworms" }, s);
		while (s.frameCount < 2) Thread.sleep(50);
		s.noLoop();
		Thread.sleep(200);
	}

	@Before
	public void reset() {
		s.worms.clear();
		s.worm = null;
	}

	/**
	 * Simulates one frame: sets the mouse state, then runs draw synchronously.
	 */
	void frame(int x, int y, boolean pressed) {
		s.mouseX = x;
		s.mouseY = y;
		s.mousePressed = pressed;
		s.draw();
	}

	@Test
	public void opensBlackWindowWithFivePixelStrokes() {
		assertEquals(500, s.width);
		assertEquals(500, s.height);
		assertEquals(5, s.g.strokeWeight, 0);
		frame(0, 0, false);
		assertEquals(s.color(0), s.get(250, 250));
	}

	@Test
	public void dragStoresStepsAsOffsetsWithoutReplay() {
		frame(10, 10, true);
		frame(13, 14, true);
		frame(13, 20, true);
		// 10,10 to 13,14 stores the step (3,4); 13,14 to 13,20 stores (0,6); the unmoved frame
		// adds a zero step, making three.
		frame(13, 20, true);
		assertEquals(3, s.worm.points.size());
		assertEquals(3, s.worm.points.get(0).x, 0);
		assertEquals(4, s.worm.points.get(0).y, 0);
		assertEquals(6, s.worm.points.get(1).y, 0);
		assertEquals(0, s.worm.points.get(1).x, 0);
	}

	@Test
	public void releasedWormReplaysOneStepAFrameWhileHeadIsInside() {
		frame(100, 100, true);
		frame(110, 105, true);
		learnworms.Worm w = s.worm;
		frame(110, 105, false);
		assertNull(s.worm);
		assertSame(w, s.worms.get(0));
		assertEquals(2, w.points.size());
		// The first frame after release replays the first step (10,5) as a third point.
		frame(0, 0, false);
		assertEquals(3, w.points.size());
		assertEquals(10, w.points.get(2).x, 0);
		assertEquals(5, w.points.get(2).y, 0);

		s.worms.clear();
		// The head ends at x 499, and the test expects no replay, so the worm stays at two points.
		frame(480, 100, true);
		frame(499, 100, true);
		w = s.worm;
		frame(499, 100, false);
		frame(0, 0, false);
		frame(0, 0, false);
		assertEquals(2, w.points.size());

		s.worms.clear();
		frame(200, 200, true);
		frame(210, 200, true);
		frame(200, 200, true);
		w = s.worm;
		frame(200, 200, false);
		frame(0, 0, false);
		assertEquals(2, w.points.size());
	}

	@Test
	public void keyClearsFinishedWormsAndKeepsTheOneBeingDrawn() {
		frame(10, 10, true);
		frame(20, 20, false);
		frame(30, 30, true);
		learnworms.Worm w = s.worm;
		// Called directly, keyPressed clears the finished worms, and the worm still being drawn is
		// added when the mouse is released.
		s.keyPressed();
		assertTrue(s.worms.isEmpty());
		frame(40, 30, true);
		frame(40, 30, false);
		assertSame(w, s.worms.get(0));
	}

	@Test
	public void clickWithoutDragLeavesWormWithNoSteps() {
		frame(50, 50, true);
		frame(50, 50, false);
		frame(50, 50, false);
		assertEquals(0, s.worms.get(0).points.size());
	}
}
