-- Schema and data of the app's database, run one statement per line on first start.
-- ZIP coordinates: 24014, 24016, 24018 (Roanoke), 24153 (Salem, about 8 miles), 24551 (Forest, about 37 miles).
CREATE TABLE ZipCodesCGH (zip TEXT, latitude TEXT, longitude TEXT);
INSERT INTO ZipCodesCGH VALUES ('24014','37.2326','-79.9464');
INSERT INTO ZipCodesCGH VALUES ('24016','37.2720','-79.9530');
INSERT INTO ZipCodesCGH VALUES ('24018','37.2100','-80.0410');
INSERT INTO ZipCodesCGH VALUES ('24153','37.2860','-80.0700');
INSERT INTO ZipCodesCGH VALUES ('24551','37.3640','-79.2900');
CREATE TABLE zip_codes_christus (zip TEXT, latitude TEXT, longitude TEXT);
INSERT INTO zip_codes_christus SELECT zip, latitude, longitude FROM ZipCodesCGH;
CREATE TABLE zip_codes_other (zip TEXT, latitude TEXT, longitude TEXT);
INSERT INTO zip_codes_other SELECT zip, latitude, longitude FROM ZipCodesCGH;
-- Distance cache filled by the searches (distance in km, Zip).
CREATE TABLE zipdis (distance REAL, Zip TEXT);
CREATE TABLE Facilities (locationname TEXT, address1 TEXT, address2 TEXT, City TEXT, State TEXT, Zip TEXT, country TEXT, Phone TEXT, fax TEXT, link TEXT);
INSERT INTO Facilities VALUES ('Roanoke Valley General Hospital','1200 Belmont Ave','Emergency entrance on 12th St','Roanoke','VA','24014','USA','540-555-0110','540-555-0111','');
INSERT INTO Facilities VALUES ('Downtown Emergency Center','310 Campbell Ave','','Roanoke','VA','24016','USA','540-555-0120','540-555-0121','');
INSERT INTO Facilities VALUES ('Salem Valley Hospital','45 College Ave','','Salem','VA','24153','USA','540-555-0130','540-555-0131','');
INSERT INTO Facilities VALUES ('Forest Community Hospital','1500 Forest Rd','','Forest','VA','24551','USA','434-555-0140','434-555-0141','');
-- Urgent care clinics.
CREATE TABLE Clinics (locationname TEXT, address1 TEXT, address2 TEXT, City TEXT, State TEXT, Zip TEXT, country TEXT, Phone TEXT, fax TEXT, link TEXT);
INSERT INTO Clinics VALUES ('South Roanoke Urgent Care','2100 Crystal Spring Ave','Suite 1','Roanoke','VA','24014','USA','540-555-0150','540-555-0151','');
INSERT INTO Clinics VALUES ('Cave Spring Urgent Care','4400 Starkey Rd','','Roanoke','VA','24018','USA','540-555-0160','540-555-0161','');
INSERT INTO Clinics VALUES ('Forest Urgent Care','200 Main St','','Forest','VA','24551','USA','434-555-0170','434-555-0171','');
-- Pharmacies.
CREATE TABLE HomeCare (locationname TEXT, address1 TEXT, address2 TEXT, City TEXT, State TEXT, Zip TEXT, country TEXT, Phone TEXT, fax TEXT, link TEXT);
INSERT INTO HomeCare VALUES ('South Roanoke Pharmacy','2150 Crystal Spring Ave','','Roanoke','VA','24014','USA','540-555-0180','540-555-0181','');
INSERT INTO HomeCare VALUES ('Riverside Pharmacy','800 Jefferson St','','Roanoke','VA','24016','USA','540-555-0190','540-555-0191','');
INSERT INTO HomeCare VALUES ('Salem Main Street Pharmacy','12 Main St','','Salem','VA','24153','USA','540-555-0200','540-555-0201','');
INSERT INTO HomeCare VALUES ('Forest Village Pharmacy','300 Forest Rd','','Forest','VA','24551','USA','434-555-0210','434-555-0211','');
CREATE TABLE CGHDoctors (FirstName TEXT, LastName TEXT, MiddleName TEXT, suffix TEXT, Specialty1 TEXT, Specialty2 TEXT, address1 TEXT, City TEXT, State TEXT, Zip TEXT, Phone TEXT, fax TEXT);
INSERT INTO CGHDoctors VALUES ('Jane','Carter','A','Dr.','Cardiology','Internal Medicine','1200 Belmont Ave','Roanoke','VA','24014','540-555-0310','540-555-0311');
INSERT INTO CGHDoctors VALUES ('Ellen','Brooks','M','Dr.','Family Medicine','Pediatrics','2100 Crystal Spring Ave','Roanoke','VA','24014','540-555-0320','540-555-0321');
INSERT INTO CGHDoctors VALUES ('Janet','Moss','L','Dr.','Pediatrics','','310 Campbell Ave','Roanoke','VA','24016','540-555-0330','540-555-0331');
INSERT INTO CGHDoctors VALUES ('Robert','Hill','','Dr.','Family Medicine','','4400 Starkey Rd','Roanoke','VA','24018','540-555-0340','540-555-0341');
INSERT INTO CGHDoctors VALUES ('Maria','Lopez','E','Dr.','Orthopedics','Sports Medicine','45 College Ave','Salem','VA','24153','540-555-0350','540-555-0351');
INSERT INTO CGHDoctors VALUES ('Janice','Reed','','Dr.','Dermatology','','1500 Forest Rd','Forest','VA','24551','434-555-0360','434-555-0361');
CREATE TABLE Doctors (firstName TEXT, LastName TEXT, MiddleName TEXT, middleinitial TEXT, Street TEXT, address2 TEXT, City TEXT, State TEXT, Zip TEXT, Phone TEXT, fax TEXT, facility TEXT, specialty1 TEXT, specialty2 TEXT);
INSERT INTO Doctors VALUES ('Jane','Carter','Ann','A','1200 Belmont Ave','','Roanoke','VA','24014','540-555-0310','540-555-0311','Roanoke Valley General Hospital','Cardiology','Internal Medicine');
INSERT INTO Doctors VALUES ('Robert','Hill','','','4400 Starkey Rd','','Roanoke','VA','24018','540-555-0340','540-555-0341','Cave Spring Urgent Care','Family Medicine','');
INSERT INTO Doctors VALUES ('Janice','Reed','','','1500 Forest Rd','','Forest','VA','24551','434-555-0360','434-555-0361','Forest Community Hospital','Dermatology','Family Medicine');
CREATE TABLE Specialty (SpecialtyName TEXT);
INSERT INTO Specialty VALUES ('Cardiology');
INSERT INTO Specialty VALUES ('Dermatology');
INSERT INTO Specialty VALUES ('Family Medicine');
INSERT INTO Specialty VALUES ('Internal Medicine');
INSERT INTO Specialty VALUES ('Orthopedics');
INSERT INTO Specialty VALUES ('Pediatrics');
INSERT INTO Specialty VALUES ('Sports Medicine');
-- Local care lists, read by column position: 0 name, 1 street, 3 city, 4 state, 5 zip, 7 phone.
CREATE TABLE hospitalerinformation (name TEXT, street TEXT, suite TEXT, city TEXT, state TEXT, zip TEXT, fax TEXT, phone TEXT);
INSERT INTO hospitalerinformation VALUES ('Roanoke Valley General Hospital','1200 Belmont Ave','','Roanoke','VA','24014','540-555-0111','540-555-0110');
INSERT INTO hospitalerinformation VALUES ('Salem Valley Hospital','45 College Ave','','Salem','VA','24153','540-555-0131','540-555-0130');
INSERT INTO hospitalerinformation VALUES ('Downtown Emergency Center','310 Campbell Ave','','Roanoke','VA','24016','540-555-0121','540-555-0120');
CREATE TABLE cghreadycareclinic (name TEXT, street TEXT, suite TEXT, city TEXT, state TEXT, zip TEXT, fax TEXT, phone TEXT);
INSERT INTO cghreadycareclinic VALUES ('South Roanoke Ready Care','2100 Crystal Spring Ave','Suite 1','Roanoke','VA','24014','540-555-0151','540-555-0150');
INSERT INTO cghreadycareclinic VALUES ('Cave Spring Ready Care','4400 Starkey Rd','','Roanoke','VA','24018','540-555-0161','540-555-0160');
CREATE TABLE cghhealthcenters (name TEXT, street TEXT, suite TEXT, city TEXT, state TEXT, zip TEXT, fax TEXT, phone TEXT);
INSERT INTO cghhealthcenters VALUES ('Downtown Family Health Center','500 Church Ave','Suite 200','Roanoke','VA','24016','540-555-0221','540-555-0220');
INSERT INTO cghhealthcenters VALUES ('Salem Community Health Center','20 Main St','','Salem','VA','24153','540-555-0231','540-555-0230');
-- Tables of the article back-history, recent searches, last result list and favorites
CREATE TABLE back (_id INTEGER PRIMARY KEY AUTOINCREMENT, weight INTEGER, xmlfileno TEXT);
CREATE TABLE recentsearch (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT);
CREATE TABLE searchlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, topic TEXT);
CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, xmlfile TEXT);
