/*
 * Checks that Constellation turns a flat array into stars centred on their mean position and
 * joined in an open chain, and that the catalogue places known stars at the expected coordinates.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstellationTest {
	@Test
	public void unTableauDonneDesEtoilesCentreesEnChaineOuverte() {
		// trois étoiles à 10 années-lumière: sur l'axe x (0h, 0°), l'axe y (6h, 0°) et l'axe z (90°)
		Constellation c=new Constellation(new double [] {3, 1,10,0,0,0,0,0,0, 2,10,6,0,0,0,0,0, 3,10,0,0,0,90,0,0});
		// The centroid is the mean of (10,0,0), (0,10,0) and (0,0,10), so each coordinate is 10/3;
		// X, Y and Z then hold each star minus that mean.
		assertEquals(10.0/3,c.xmoy,1e-9);
		assertEquals(10.0/3,c.ymoy,1e-9);
		assertEquals(10.0/3,c.zmoy,1e-9);
		assertArrayEquals(new double [] {20.0/3,-10.0/3,-10.0/3},c.X,1e-9);
		assertArrayEquals(new double [] {-10.0/3,20.0/3,-10.0/3},c.Y,1e-9);
		assertArrayEquals(new double [] {-10.0/3,-10.0/3,20.0/3},c.Z,1e-9);
		assertArrayEquals(new double [] {1,2,3},c.MAG,0);
		assertEquals(2,c.nbSeg);
		assertArrayEquals(new int [][] {{0,1},{1,2}},c.Connect);
		// 13h47m32s is 13×15 + 47/4 + 32/240 = 206.883 degrees.
		assertEquals(206.883,Constellation.AD_hmsToDeg(13,47,32),1e-3);
	}

	@Test
	public void lesEtoilesSontOuLeCatalogueLesPlace() {
		// Altair (alpha de l'Aigle), au nord
		Constellation aigle=(Constellation)ListeConstellations.ht_const.get("Aigle");
		assertEquals(297.69583,aigle.AD[3],1e-5);
		assertEquals(8.86750,aigle.DEC[3],1e-5);
		assertEquals(0.76,aigle.MAG[3],0);
		assertEquals(17,aigle.DIST[3],0);
		// Sirius (alpha du Grand Chien), au sud
		Constellation chien=(Constellation)ListeConstellations.ht_const.get("Grand Chien");
		assertEquals(101.28750,chien.AD[4],1e-5);
		// Southern declination is negative; magnitude and distance must match exactly, with zero
		// tolerance.
		assertEquals(-16.71306,chien.DEC[4],1e-5);
		assertEquals(-1.44,chien.MAG[4],0);
		assertEquals(8.6,chien.DIST[4],0);
	}
}
