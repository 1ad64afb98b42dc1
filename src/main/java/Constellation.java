// COORDONNEES POLAIRES (Ascension-Droite / déclinaison)

// classe représentant l'une des constellations très facile à remplir
public class Constellation {
	/**
	 * Allocates per-star arrays but leaves Connect unset and nbSeg at 0, so no segments are drawn.
	 * Fill each star with setStar(index, ...) and call computeXYZ before display.
	 */
	public Constellation(int nb) {
 		nbPts=nb;
		X=new double [nbPts];
		Y=new double [nbPts];
		Z=new double [nbPts];
		AD=new double [nbPts];
		DEC=new double [nbPts];
		DIST=new double [nbPts];
		MAG=new double [nbPts];
	}
	
	/**
	 * Loads stars from the packed array described at setStar(double[]) and centres them at once.
	 */
	public Constellation(double [] cstel) {
		setStar(cstel);
		computeXYZ();
	}
	
	public Constellation() { 
		int ii;
		nbPts=7;
		nbSeg=7;
		X=new double [nbPts];
		Y=new double [nbPts];
		Z=new double [nbPts];
		AD=new double [nbPts];
		DEC=new double [nbPts];
		DIST=new double [nbPts];
		Connect=new int [nbSeg][2];
		ii=0;
		// sept étoiles, toutes placées à la même distance
		AD[ii]=AD_hmsToDeg(13,47,32);DEC[ii]=DEC_dmsToDeg(49,18);DIST[ii]=2000000;ii++; 
		AD[ii]=AD_hmsToDeg(13,23,55);DEC[ii]=DEC_dmsToDeg(54,55);DIST[ii]=2000000;ii++;
		AD[ii]=AD_hmsToDeg(12,54, 1);DEC[ii]=DEC_dmsToDeg(55,57);DIST[ii]=2000000;ii++;
		AD[ii]=AD_hmsToDeg(12,15,25);DEC[ii]=DEC_dmsToDeg(57, 1);DIST[ii]=2000000;ii++;
		AD[ii]=AD_hmsToDeg(11,53,49);DEC[ii]=DEC_dmsToDeg(53,41);DIST[ii]=2000000;ii++;
		AD[ii]=AD_hmsToDeg(11, 1,50);DEC[ii]=DEC_dmsToDeg(56,22);DIST[ii]=2000000;ii++;
		AD[ii]=AD_hmsToDeg(11, 3,43);DEC[ii]=DEC_dmsToDeg(61,45);DIST[ii]=2000000;ii++;
		// calcul de X, Y et Z
		computeXYZ();
		// Reuses ii as a segment index; each Connect row holds the two star indices joined by a
		// line.
		ii=0;
		// la magnitude n'est pas connue... ce champ ne sera donc pas initialisé
		Connect[ii][0]=0;Connect[ii][1]=1;ii++;
		Connect[ii][0]=1;Connect[ii][1]=2;ii++;
		Connect[ii][0]=2;Connect[ii][1]=3;ii++;
		Connect[ii][0]=3;Connect[ii][1]=4;ii++;
		Connect[ii][0]=4;Connect[ii][1]=5;ii++;
		Connect[ii][0]=5;Connect[ii][1]=6;ii++;
		// je reviens au point 3 afin de fermer le dernier segment
		Connect[ii][0]=6;Connect[ii][1]=3;ii++;
	}

  public void setStar(int index_star,double mag,double dst,double ad_h,double ad_m,double ad_s,double dec_d,double dec_m,double dec_s) {
    DEC[index_star]=DEC_dmsToDeg(dec_d,dec_m,dec_s);
    AD[index_star]=AD_hmsToDeg(ad_h,ad_m,ad_s);
    MAG[index_star]=mag;
    DIST[index_star]=dst;
  }

	/**
	 * Layout: cstel[0] is the count, then per star magnitude, distance, right ascension h m s and
	 * declination d m s. Star ii starts at 1+8*ii, so star 2 starts at index 17.
	 */
	public void setStar(double [] cstel) {
    int jj;
    nbPts=(int)(cstel[0]);
  	X=new double [nbPts];
  	Y=new double [nbPts];
  	Z=new double [nbPts];
  	AD=new double [nbPts];
  	DEC=new double [nbPts];
  	DIST=new double [nbPts];
  	MAG=new double [nbPts];
    for(int ii=0;ii<nbPts;ii++) {
      jj=1+8*ii;
      setStar(ii,cstel[jj],cstel[jj+1],cstel[jj+2],cstel[jj+3],cstel[jj+4],cstel[jj+5],cstel[jj+6],cstel[jj+7]);
    }
		// Chains stars in order (0-1, 1-2, ...). A count of 0 gives nbSeg -1, and the allocation
		// then throws NegativeArraySizeException.
		nbSeg=nbPts-1;
		Connect=new int [nbSeg][2];
		for(int ii=0;ii<nbSeg;ii++) {
			Connect[ii][0]=ii;Connect[ii][1]=ii+1;
		}
  }
	public void computeXYZ() {
	  double DEC_rad,AD_rad;
  	  for (int i=0;i<nbPts;i++) {   
    	  DEC_rad = DEC[i]*Math.PI / 180.0 ;
    	  AD_rad = AD[i]*Math.PI / 180.0 ;
    	  // AD acts as longitude and DEC as latitude: AD 0°, DEC 0° gives (DIST,0,0), and DEC 90°
    	  // gives (0,0,DIST).
    	  X[i] = DIST[i] *Math.cos(DEC_rad)*Math.cos(AD_rad) ;
    	  Y[i] = DIST[i] *Math.cos(DEC_rad)*Math.sin(AD_rad) ;
    	  Z[i] = DIST[i] *Math.sin(DEC_rad);
  	  }
  	  // Subtracting the centroid lets OConst3D.paint rotate the figure about its own centre; paint
  	  // adds xmoy, ymoy, zmoy back after rotating.
  	  xmoy=0;ymoy=0;zmoy=0;
  	  for (int i=0;i<nbPts;i++) {
  	  	xmoy+=X[i];
  	  	ymoy+=Y[i];
  	  	zmoy+=Z[i];
  	  }
  	  xmoy/=nbPts;
  	  ymoy/=nbPts;
  	  zmoy/=nbPts;
  	  for (int i=0;i<nbPts;i++) {
  	  	X[i]-=xmoy;
  	  	Y[i]-=ymoy;
  	  	Z[i]-=zmoy;
  	  }
	}
	/**
	 * Centroid from the last computeXYZ call, kept so paint can restore absolute positions.
	 */
	double xmoy=0,ymoy=0,zmoy=0;
	int nbPts;
	int nbSeg;
	double X[];
	double Y[];
	double Z[];
	int Connect[][];
	double AD[];
	double DEC[];
	double DIST[];
	double MAG[];

  public static double AD_hmsToDeg(double h,double m,double s) {
    // Uses 15° per hour, 0.25° per minute and 1/240° per second: 13h47m32s gives 195 + 11.75 +
    // 0.133 ≈ 206.88°.
    return ( h/24.0*360.0 + m*(15.0/60.0) + s*(15.0/60.0)/60.0);
  }
  public static double DEC_dmsToDeg(double d,double m,double s) {
    return (d+m/60.0+s/3600.0);
  }
  public static double DEC_dmsToDeg(double d,double m) {
    // Minutes become a fraction of a degree: 49°18' gives 49.3.
    return (d+m/60.0);
  }
}
