/*
 * Routes the applet's widget and keyboard events to OConst3D. Picking a constellation reloads it
 * through setConstellation. Picking a star count sets nb_etoiles. Each button or key either resets
 * the basis, scales Zoom by 1.1 or rotates one degree about an axis, and then asks for a repaint.
 * Widget handlers give focus back to the applet afterwards so that later keystrokes still reach
 * keyTyped.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// définit le comportement de l'application OConst3D (écouteur des événements)
class Delegue implements ActionListener,KeyListener,ItemListener {
	Delegue(OConst3D conste3D_) {
		super();
		conste3D=conste3D_;
	}
	public void itemStateChanged(ItemEvent e) { 
		if (e.getSource()==conste3D.choix_constel) {
			conste3D.setConstellation(conste3D.choix_constel.getSelectedIndex());
		}
		if (e.getSource()==conste3D.choix_nbetoiles) {
			// The choice list starts at "1 étoile", so selected index 0 means one star is drawn.
			conste3D.nb_etoiles=conste3D.choix_nbetoiles.getSelectedIndex()+1;
			conste3D.repaint();
		}
		// Clicking a Choice takes keyboard focus from the applet; without this the x, y, z, + and
		// - keys would stop working.
		conste3D.requestFocus();
	}
	
	public void actionPerformed(ActionEvent evt) {
	    if(evt.getSource() == conste3D.VueTerre) {
	      conste3D.initBase();
	      conste3D.repaint();
	      conste3D.requestFocus();
	    }
	    if(evt.getSource() == conste3D.ZoomP) {
	      // Each press scales the view by 10%, so the default 250 becomes 275.
	      conste3D.Zoom*=1.1;
	      conste3D.repaint();
	      conste3D.requestFocus();
	    }
	    if(evt.getSource() == conste3D.ZoomM) {
	      // Shrinking happens only while Zoom ≥ 0.1, so Zoom never falls below about 0.0909
	      // (0.1/1.1).
	      if(conste3D.Zoom>=0.1) conste3D.Zoom/=1.1;
	      conste3D.repaint();
	      conste3D.requestFocus();
	    }
	    if(evt.getSource() == conste3D.tourneX) {
	      conste3D.tourneX(1);
	      conste3D.repaint();
	      conste3D.requestFocus();
	    }
	    if(evt.getSource() == conste3D.tourneY) {
	      conste3D.tourneY(1);
	      conste3D.repaint();
	      conste3D.requestFocus();
	    }
	    if(evt.getSource() == conste3D.tourneZ) {
	      conste3D.tourneZ(1);
	      conste3D.repaint();
	      conste3D.requestFocus();
	    }
	}
// KeyListener INTERFACE that must be implemented  
	public void keyPressed(KeyEvent e) {
	}
	public void keyReleased(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
		// Keys repeat the button actions, upper or lower case. Focus is not requested here because
		// a key event already implies the applet holds it.
		if (e.getKeyChar()=='x' || e.getKeyChar()=='X') {
		      conste3D.tourneX(1);
		      conste3D.repaint();
		}
		if (e.getKeyChar()=='y' || e.getKeyChar()=='Y') {
		      conste3D.tourneY(1);
		      conste3D.repaint();
		}
		if (e.getKeyChar()=='z' || e.getKeyChar()=='Z') {
		      conste3D.tourneZ(1);
		      conste3D.repaint();
		}
		if (e.getKeyChar()=='+') {
	      conste3D.Zoom*=1.1;
	      conste3D.repaint();
		}
		if (e.getKeyChar()=='-') {
	      if(conste3D.Zoom>=0.1) conste3D.Zoom/=1.1;
	      conste3D.repaint();
		}
	}
	
	OConst3D conste3D;
	
};
