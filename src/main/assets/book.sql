CREATE TABLE content (id INTEGER PRIMARY KEY, name TEXT, matn TEXT, page TEXT, sea TEXT, fav TEXT, pic TEXT);
INSERT INTO content (name, matn, page, sea, fav, pic) VALUES
('آرامش', 'آرام نفس بکشید.&&', '1', '1', '0', NULL),
('آرامش', 'گوش کنید.', '2', '1', '0', 'a1'),
('آرامش', 'لبخند بزنید.', '3', '1', '0', NULL),
('امید', 'به خوبی فکر کنید.', '1', '2', '0', NULL);
