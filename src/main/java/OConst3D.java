import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// L'applet "constellation3D"
// une constellation comporte:
//   son nombre de points
//   et pour chaque point: magnitude, distance, ascension droite (h m s), déclinaison (d m s)
public class OConst3D extends Applet implements ActionListener,MouseListener {
	
// INTERFACE MouseListener DOIT ETRE IMPLEMENTEE
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {}
	
	public static void main(String args[]) {
		OConst3D oo=new OConst3D();
		oo.init();
		oo.setVisible(true);
		// l'applet est montrée dans sa propre fenêtre; la fermer termine le programme
		Frame fenetre=new Frame("OConst3D");
		fenetre.add(oo);
		fenetre.setSize(500,500);
		fenetre.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		fenetre.setVisible(true);
		// le focus, pour que les touches x, y, z, +, - arrivent à Delegue
		oo.requestFocus();
	}
	
// La méthode actionPerformed() est déclarée par l'interface ActionListener.
// Elle doit être implémentée par cette classe
	public void actionPerformed(ActionEvent evt) {
		repaint();
	}

    /**
     * Switches the constellation, shows all its stars, rebuilds the star-count list to match, and
     * resets the view.
     */
    public void setConstellation(int index_constellation) {
      constel=(Constellation)ListeConstellations.ht_const.get(ListeConstellations.vect_name.elementAt(index_constellation));
      nb_etoiles=constel.nbPts;
      choix_nbetoiles.removeAll();
      for(int ii=0;ii<nb_etoiles;ii++) {
        choix_nbetoiles.add(""+(ii+1)+" étoile"+(ii==0?"":"s"));
      }
      // Selects the last entry, which matches nb_etoiles stars.
      choix_nbetoiles.select(nb_etoiles-1);
      initBase();
      repaint();
    }

	/**
	 * Restores the identity basis, which is the view from Earth, and resets the displayed angles.
	 */
	public void initBase() {
	    angle_x=0;angle_y=0;angle_z=0;
	    XX[0]=1.0;XX[1]=0.0;XX[2]=0.0;
	    YY[0]=0.0;YY[1]=1.0;YY[2]=0.0;
	    ZZ[0]=0.0;ZZ[1]=0.0;ZZ[2]=1.0;
	}

	public void init() {
		Delegue delegue=new Delegue(this);
	    setSize(500,500);
	    setBackground(Color.white);
	    setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	    setLayout(new BorderLayout(5,5));
	    add("South",panneauBouton3d);
	    add("North",panneauNord);
	    panneauNord.add(choix_constel);
	    panneauNord.add(choix_nbetoiles);
	    panneauBouton3d.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	    panneauBouton3d.add(VueTerre);
	    panneauBouton3d.add(ZoomP);
	    panneauBouton3d.add(ZoomM);
	    panneauBouton3d.add(tourneX);
	    panneauBouton3d.add(tourneY);
	    panneauBouton3d.add(tourneZ);
		for(int ii=0;ii<ListeConstellations.vect_name.size();ii++) {
	        choix_constel.add((String)ListeConstellations.vect_name.elementAt(ii));
		}
		choix_constel.addItemListener(delegue);
		choix_nbetoiles.addItemListener(delegue);
	    VueTerre.addActionListener(delegue);
	    ZoomP.addActionListener(delegue);
	    ZoomM.addActionListener(delegue);
	    tourneX.addActionListener(delegue);
	    tourneY.addActionListener(delegue);
	    tourneZ.addActionListener(delegue);
    	addMouseListener(this);
    	addKeyListener(delegue);
	    // Focus is needed so that Delegue receives key events.
	    requestFocus();
	    // Called last, because it fills choix_nbetoiles and reads the lists added above.
	    setConstellation(0);
	}

// constellation en cours d'affichage
	Constellation constel=ListeConstellations.Aql;
	// le centre de la sphère de projection est au centre du rectangle contenant l'applet
  	int Xcentre;
  	int Ycentre;
  	// position du "repère" dans lequel sera dessiné l'axe de rotation
  	int Xrepere;
  	int Yrepere;
	// vecteurs de base représentant le repère nord (par défaut) ou restituant la rotation du repère
  	double XX[]={1,0,0};// x
  	double YY[]={0,1,0};// y
  	double ZZ[]={0,0,1};// z
  	double Zoom=+250;
  	int nb_etoiles;
	
	
	float angle_x=0,angle_y=0,angle_z=0;
  	Panel panneauBouton3d=new Panel();
  	Panel panneauNord=new Panel();
  	Button tourneX=new Button("TourneX"), tourneY=new Button("TourneY"), tourneZ=new Button("TourneZ");
  	Button ZoomP=new Button("Zoom +"), ZoomM=new Button("Zoom -");
  	Button VueTerre=new Button("Vue depuis la Terre");
  	Choice choix_constel=new Choice();
  	Choice choix_nbetoiles=new Choice();
  	Panel panneauPrinc=new Panel();

    
//C'est dans la méthode paint() que le véritable travail s'effectue
    void tourneX(float angle) {
      double AX,AY,AZ;
      float  theta;

      // Saves the old YY components before YY is overwritten. ZZ must be rotated from the old
      // values, otherwise the basis stops being orthogonal.
      AX=YY[1]; AY=YY[2]; AZ=YY[0]; 
      // The angle is only for display and is kept within 360 by modulo.
      angle_x+=angle;angle_x%=360;
      /*conversion de l'angle en radian*/
      theta=(float)(angle*0.017453292519943295);   
      YY[0]=YY[0]*Math.cos(theta)+ZZ[0]*Math.sin(theta);
      YY[1]=YY[1]*Math.cos(theta)+ZZ[1]*Math.sin(theta);
      YY[2]=YY[2]*Math.cos(theta)+ZZ[2]*Math.sin(theta);
      ZZ[0]=-AZ*Math.sin(theta)+ZZ[0]*Math.cos(theta);
      ZZ[1]=-AX*Math.sin(theta)+ZZ[1]*Math.cos(theta);
      ZZ[2]=-AY*Math.sin(theta)+ZZ[2]*Math.cos(theta);   
    }

    void tourneY(float angle) {
      double AX,AY,AZ;
      float  theta;

      // Same scheme as tourneX, rotating ZZ toward XX.
      AX=ZZ[1]; AY=ZZ[2]; AZ=ZZ[0]; 
      angle_y+=angle;angle_y%=360;
      /*conversion de l'angle en radian*/
      theta=(float)(angle*0.017453292519943295);   
      ZZ[0]=ZZ[0]*Math.cos(theta)+XX[0]*Math.sin(theta);
      ZZ[1]=ZZ[1]*Math.cos(theta)+XX[1]*Math.sin(theta);
      ZZ[2]=ZZ[2]*Math.cos(theta)+XX[2]*Math.sin(theta);
      XX[0]=-AZ*Math.sin(theta)+XX[0]*Math.cos(theta);
      XX[1]=-AX*Math.sin(theta)+XX[1]*Math.cos(theta);
      XX[2]=-AY*Math.sin(theta)+XX[2]*Math.cos(theta);   
    }

    void tourneZ(float angle) {
      double AX,AY,AZ;
      float  theta;

      // Same scheme, rotating XX toward YY.
      AX=XX[1]; AY=XX[2]; AZ=XX[0]; 
      angle_z+=angle;angle_z%=360;
      /*conversion de l'angle en radian*/
      theta=(float)(angle*0.017453292519943295);   
      XX[0]=XX[0]*Math.cos(theta)+YY[0]*Math.sin(theta);
      XX[1]=XX[1]*Math.cos(theta)+YY[1]*Math.sin(theta);
      XX[2]=XX[2]*Math.cos(theta)+YY[2]*Math.sin(theta);
      YY[0]=-AZ*Math.sin(theta)+YY[0]*Math.cos(theta);
      YY[1]=-AX*Math.sin(theta)+YY[1]*Math.cos(theta);
      YY[2]=-AY*Math.sin(theta)+YY[2]*Math.cos(theta);   
    }

    public void start() { }
    public void paint(Graphics g) {
  	  	// Only the first nb_etoiles stars are projected and drawn.
  	  	int XX_proj[]=new int[nb_etoiles], YY_proj[]=new int[nb_etoiles];
  	  	double PHI,THETA,RHO;
  	  	double RHO_proj;
  	  	double coeff;
  	  	double x[]=new double [nb_etoiles],y[]=new double [nb_etoiles],z[]=new double [nb_etoiles];
  	  	double ymoy=0,xmoy=0;

    	  int width = getSize().width; 
    	  int height = getSize().height; 

  	  	// centre de l'applet
    	  Xrepere=width-60;Yrepere=120;
      	Xcentre=width/2;
      	Ycentre=height/2;
  	  	for (int i=0;i<nb_etoiles;i++) {   
	    	  // Rotates the centred coordinates, then adds the centroid back. The figure spins
	    	  // about its own centre but is still seen from the origin.
	    	  x[i]=constel.xmoy+constel.X[i]*XX[0]+constel.Y[i]*YY[0]+constel.Z[i]*ZZ[0];
	    	  y[i]=constel.ymoy+constel.X[i]*XX[1]+constel.Y[i]*YY[1]+constel.Z[i]*ZZ[1];
	    	  z[i]=constel.zmoy+constel.X[i]*XX[2]+constel.Y[i]*YY[2]+constel.Z[i]*ZZ[2];
        
          RHO=Math.sqrt(x[i]*x[i]+y[i]*y[i]+z[i]*z[i]);
          RHO_proj=Math.sqrt(x[i]*x[i]+y[i]*y[i]);      
          // A star at the origin would make RHO zero, and this becomes NaN.
          PHI=Math.asin(z[i]/RHO);   // PHI entre -PI/2 et +PI/2
          coeff=x[i]/RHO_proj;      
          // The sign of y picks the half-plane, because acos alone covers only 0 to pi.
          if(y[i]/RHO_proj>0.0) THETA=Math.acos(coeff);
          else THETA=-Math.acos(coeff); // THETA entre -PI et +PI
          // D'abord la transformation sphère->cylindre
          RHO=Math.PI/2-PHI;
  	  		y[i]=RHO*Math.cos(THETA);
  	  		z[i]=RHO*Math.sin(THETA);
  	  		// ensuite la homothétie de rapport Zoom
  	  		y[i]*=Zoom;
  	  		z[i]*=Zoom;
  	  		// pour centrer l'image
  	  		xmoy+=y[i];
  	  		ymoy+=z[i];
  	  	}
  	  	// The projected centroid is subtracted later so the figure sits in the middle of the
  	  	// applet.
  	  	xmoy/=nb_etoiles;
  	  	ymoy/=nb_etoiles;
  	  	// finalement (!) on envoie le dessin vers l'espace réel
        for(int ii=0;ii<nb_etoiles;ii++) {
          XX_proj[ii]=(int)(Xcentre-xmoy+y[ii]);
          // Screen y grows downward, hence the minus sign.
          YY_proj[ii]=(int)(Ycentre+ymoy-z[ii]);
          // Brighter stars, with lower magnitude, are drawn larger. Magnitude 2 gives an 8-pixel
          // dot. Magnitude 10 or more gives no visible dot.
          coeff=10-constel.MAG[ii];
          g.fillOval(XX_proj[ii], YY_proj[ii], (int)coeff, (int)coeff);
          // les segments partent du centre du point
          XX_proj[ii]+=(int)coeff/2;
          YY_proj[ii]+=(int)coeff/2;
        }
        // segments de la figure, seulement entre deux étoiles affichées
        for(int ii=0;ii<constel.nbSeg;ii++) {
          int a=constel.Connect[ii][0], b=constel.Connect[ii][1];
          if(a<nb_etoiles && b<nb_etoiles) g.drawLine(XX_proj[a], YY_proj[a], XX_proj[b], YY_proj[b]);
        }
        // représentation des composantes de rotation suivant les 3 axes
        g.drawLine(Xrepere, Yrepere, Xrepere+(int)(XX[1]*30), Yrepere-(int)(XX[2]*30));
        g.drawLine(Xrepere, Yrepere, Xrepere+(int)(YY[1]*30), Yrepere-(int)(YY[2]*30));
        g.drawLine(Xrepere, Yrepere, Xrepere+(int)(ZZ[1]*30), Yrepere-(int)(ZZ[2]*30));
        g.drawString("X",Xrepere+(int)(XX[1]*40), Yrepere-(int)(XX[2]*40));
        g.drawString("Y",Xrepere+(int)(YY[1]*40), Yrepere-(int)(YY[2]*40));
        g.drawString("Z",Xrepere+(int)(ZZ[1]*40), Yrepere-(int)(ZZ[2]*40));
        // angles de rotation
        g.drawString("X: "+(angle_x)+"\u00B0", Xrepere, Yrepere+30);
        g.drawString("Y: "+(angle_y)+"\u00B0", Xrepere, Yrepere+50);
        g.drawString("Z: "+(angle_z)+"\u00B0", Xrepere, Yrepere+70);
        g.drawString("Paul Martin - 19/08/2006", 2, height-35);
    }

}
