/*
 * Drives an OConst3D applet without a window by calling init() and then passing hand-built events
 * to its registered listeners. Each test checks the state a command leaves behind: the chosen
 * constellation and star count, the zoom, the rotation angles and the XX, YY, ZZ basis, and the
 * pixels paint draws on an offscreen image.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

// Chaque commande passe par les écouteurs qu'init() a enregistrés sur les listes, les boutons et l'applet.
public class OConst3DTest {
	OConst3D app;

	@Before
	public void demarre() {
		// A new applet per test, so zoom, angles and selections start fresh each time.
		app=new OConst3D();
		app.init();
	}

	void choisit(Choice liste,int index) {
		// select() alone fires no listener, so the event is sent by hand to each one.
		liste.select(index);
		ItemEvent e=new ItemEvent(liste,ItemEvent.ITEM_STATE_CHANGED,liste.getItem(index),ItemEvent.SELECTED);
		for(ItemListener l:liste.getItemListeners()) l.itemStateChanged(e);
	}

	void clique(Button bouton) {
		ActionEvent e=new ActionEvent(bouton,ActionEvent.ACTION_PERFORMED,bouton.getLabel());
		for(ActionListener l:bouton.getActionListeners()) l.actionPerformed(e);
	}

	void tape(char touche) {
		KeyEvent e=new KeyEvent(app,KeyEvent.KEY_TYPED,0,0,KeyEvent.VK_UNDEFINED,touche);
		for(KeyListener l:app.getKeyListeners()) l.keyTyped(e);
	}

	void vueDepuisLaTerre() {
		// Viewed from Earth means the identity basis and all three angles at zero.
		assertArrayEquals(new double [][] {{1,0,0},{0,1,0},{0,0,1}},new double [][] {app.XX,app.YY,app.ZZ});
		assertArrayEquals(new float [3],new float [] {app.angle_x,app.angle_y,app.angle_z},0);
	}

	@Test
	public void auDemarrageLAigleEtLes88Noms() {
		assertEquals(88,app.choix_constel.getItemCount());
		assertEquals("Aigle",app.choix_constel.getItem(0));
		for(int ii=0;ii<88;ii++) assertEquals(ListeConstellations.vect_name.elementAt(ii),app.choix_constel.getItem(ii));
		assertSame(ListeConstellations.Aql,app.constel);
		assertEquals(ListeConstellations.Aql.nbPts,app.choix_nbetoiles.getItemCount());
		assertEquals(ListeConstellations.Aql.nbPts,app.nb_etoiles);
	}

	@Test
	public void choisirUneConstellationLaMontreDepuisLaTerre() {
		clique(app.tourneX);
		// The earlier rotation leaves a non-terrestrial view, so the final check shows that
		// choosing a constellation resets it; index 36 must hold Grand Chien.
		choisit(app.choix_constel,36);
		Constellation chien=(Constellation)ListeConstellations.ht_const.get("Grand Chien");
		assertSame(chien,app.constel);
		assertEquals(chien.nbPts,app.choix_nbetoiles.getItemCount());
		// One entry per star, with the last entry, showing every star, selected.
		assertEquals(chien.nbPts-1,app.choix_nbetoiles.getSelectedIndex());
		assertEquals(chien.nbPts,app.nb_etoiles);
		vueDepuisLaTerre();
	}

	@Test
	public void laKiemeEntreeMontreKEtoiles() {
		// Entry k shows k+1 stars.
		choisit(app.choix_nbetoiles,2);
		assertEquals(3,app.nb_etoiles);
	}

	@Test
	public void zoomParBoutonsEtTouches() {
		double zoom=app.Zoom;
		clique(app.ZoomP);
		tape('+');
		// Each step multiplies by 1.1, so two steps give 1.1 × 1.1 = 1.21; the two minus steps
		// bring it back.
		assertEquals(zoom*1.21,app.Zoom,1e-9);
		clique(app.ZoomM);
		tape('-');
		assertEquals(zoom,app.Zoom,1e-9);
		// sous 0.1 le zoom ne diminue plus
		app.Zoom=0.09;
		clique(app.ZoomM);
		tape('-');
		assertEquals(0.09,app.Zoom,0);
	}

	@Test
	public void chaqueRotationTourneDUnDegre() {
		// Three buttons, then lower-case and upper-case keys in x, y, z order, so ii%3 gives the
		// axis; both key cases rotate by +1 degree.
		Object [] commandes={app.tourneX,app.tourneY,app.tourneZ,'x','y','z','X','Y','Z'};
		for(int ii=0;ii<commandes.length;ii++) {
			app.initBase();
			if(commandes[ii] instanceof Button) clique((Button)commandes[ii]);
			else tape((Character)commandes[ii]);
			int axe=ii%3;
			float [] angles=new float [3];
			angles[axe]=1;
			assertArrayEquals(angles,new float [] {app.angle_x,app.angle_y,app.angle_z},0);
			// l'axe de rotation ne bouge pas, les deux autres tournent d'un degré; la base reste orthonormée
			double [][] base={app.XX,app.YY,app.ZZ};
			for(int jj=0;jj<3;jj++) {
				// On the diagonal the rotation axis keeps its own component 1, while the other two
				// drop to cos 1° ≈ 0.99985.
				assertEquals(jj==axe?1:Math.cos(Math.toRadians(1)),base[jj][jj],1e-6);
				for(int kk=0;kk<3;kk++)
					assertEquals(jj==kk?1:0,base[jj][0]*base[kk][0]+base[jj][1]*base[kk][1]+base[jj][2]*base[kk][2],1e-6);
			}
		}
	}

	@Test
	public void vueDepuisLaTerreRetablitLaBaseEtLesAngles() {
		clique(app.tourneX);
		tape('y');
		tape('z');
		clique(app.VueTerre);
		vueDepuisLaTerre();
	}

	@Test
	public void paintDessineLesEtoilesMontreesEtLeursSegments() {
		// Index 5 shows six stars; a seventh is also projected to check that no segment reaches
		// it.
		int montrees=6;
		choisit(app.choix_nbetoiles,montrees-1);
		BufferedImage image=new BufferedImage(500,500,BufferedImage.TYPE_INT_RGB);
		Graphics g=image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0,0,500,500);
		g.setColor(Color.black);
		app.paint(g);
		// centres des points, calculés comme paint le fait vu depuis la Terre, centrés sur les étoiles montrées
		Constellation c=app.constel;
		double [] py=new double [montrees+1], pz=new double [montrees+1];
		double ymoy=0,zmoy=0;
		for(int ii=0;ii<=montrees;ii++) {
			double x=c.xmoy+c.X[ii], y=c.ymoy+c.Y[ii], z=c.zmoy+c.Z[ii];
			// rho is the angle from the z axis times Zoom and theta the azimuth, so a star at the
			// pole lands on the centre.
			double rho=(Math.PI/2-Math.asin(z/Math.sqrt(x*x+y*y+z*z)))*app.Zoom, theta=Math.atan2(y,x);
			py[ii]=rho*Math.cos(theta);
			pz[ii]=rho*Math.sin(theta);
			// Only shown stars enter the mean, which centres the drawing on them.
			if(ii<montrees) { ymoy+=py[ii]/montrees; zmoy+=pz[ii]/montrees; }
		}
		int [] cx=new int [montrees+1], cy=new int [montrees+1];
		for(int ii=0;ii<=montrees;ii++) {
			// 250 is the image centre and screen y grows downward, hence the sign of pz; the
			// offset (int)(10-MAG)/2 is 4 for a magnitude of 2 or of 0.76.
			cx[ii]=(int)(250-ymoy+py[ii])+(int)(10-c.MAG[ii])/2;
			cy[ii]=(int)(250+zmoy-pz[ii])+(int)(10-c.MAG[ii])/2;
		}
		for(int ii=0;ii<montrees;ii++) {
			assertTrue("étoile "+ii,noir(image,cx[ii],cy[ii]));
			if(ii+1<montrees) assertTrue("segment "+ii,noir(image,(cx[ii]+cx[ii+1])/2,(cy[ii]+cy[ii+1])/2));
		}
		// aucun segment vers l'étoile suivante, qui n'est pas montrée
		assertTrue(!noir(image,(cx[montrees-1]+cx[montrees])/2,(cy[montrees-1]+cy[montrees])/2));
	}

	// un pixel noir autour de (x, y)
	static boolean noir(BufferedImage image,int x,int y) {
		// Scans the 3×3 block, so the point must lie at least one pixel inside the image or getRGB
		// throws; the mask drops the alpha byte.
		for(int ii=-1;ii<=1;ii++)
			for(int jj=-1;jj<=1;jj++)
				if((image.getRGB(x+ii,y+jj)&0xffffff)==0) return true;
		return false;
	}
}
